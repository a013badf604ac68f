/*
 * Binds VHFooter's extraProducts field to the RecyclerView with id extraProducts inside the footer
 * view, and unbind clears that field again. The constructor fails if the view is absent. unbind
 * may run once; a second call throws IllegalStateException.
 */
package dk.midefen.midefen.screens.dishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.midefen.midefen.R;

public class DishListAdapter$VHFooter_ViewBinding implements Unbinder {
  private DishListAdapter.VHFooter target;

  @UiThread
  public DishListAdapter$VHFooter_ViewBinding(DishListAdapter.VHFooter target, View source) {
    this.target = target;

    target.extraProducts = Utils.findRequiredViewAsType(source, R.id.extraProducts, "field 'extraProducts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishListAdapter.VHFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extraProducts = null;
  }
}
