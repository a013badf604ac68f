/*
 * Binds DishListPageView's one RecyclerView field by id when constructed and sets it back to null
 * in unbind(); a second unbind() finds target already null and throws.
 */
package dk.midefen.midefen.screens.dishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.midefen.midefen.R;

public class DishListPageView_ViewBinding implements Unbinder {
  private DishListPageView target;

  @UiThread
  public DishListPageView_ViewBinding(DishListPageView target, View source) {
    this.target = target;

    target.dishListRecyclerView = Utils.findRequiredViewAsType(source, R.id.dishListRecyclerView, "field 'dishListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishListPageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dishListRecyclerView = null;
  }
}
