/*
 * Binds the cart header holder's one text view to its layout view on construction and clears that
 * reference on unbind; unbind may run only once, and a second call throws.
 */
package dk.midefen.midefen.screens.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.midefen.midefen.R;

public class CartAdapter$VHHeaderItem_ViewBinding implements Unbinder {
  private CartAdapter.VHHeaderItem target;

  @UiThread
  public CartAdapter$VHHeaderItem_ViewBinding(CartAdapter.VHHeaderItem target, View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.cartListHeaderTextView, "field 'headerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.VHHeaderItem target = this.target;
    // Nulling the target first is what makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
  }
}
