/*
 * Wires a cart row holder to its layout. It finds the product name, variant name, variant wrapper
 * and action view by id, stores them in the holder, and routes clicks on the name and the wrapper
 * to the holder's onClick through debouncing listeners. The two clicked views are also kept here,
 * so unbind can detach their listeners after it clears the holder's fields.
 */
package dk.midefen.midefen.screens.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.midefen.midefen.R;
import dk.midefen.midefen.custom_views.CartActionView;

public class CartAdapter$VHItem_ViewBinding implements Unbinder {
  private CartAdapter.VHItem target;

  /**
   * Kept so unbind can still remove the click listener after it nulls the holder's own field.
   */
  private View productNameClickView;

  private View variant1WrapperClickView;

  @UiThread
  public CartAdapter$VHItem_ViewBinding(final CartAdapter.VHItem target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the cast that follows fails if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.cartListProductName, "field 'productName' and method 'onClick'");
    target.productName = Utils.castView(view, R.id.cartListProductName, "field 'productName'", TextView.class);
    productNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.variant1Name = Utils.findRequiredViewAsType(source, R.id.cartListVariant1Name, "field 'variant1Name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cartListItemVariant1Wrapper, "field 'variant1Wrapper' and method 'onClick'");
    target.variant1Wrapper = view;
    variant1WrapperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.variant1ActionView = Utils.findRequiredViewAsType(source, R.id.cartListItemVariant1ActionView, "field 'variant1ActionView'", CartActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.VHItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.variant1Name = null;
    target.variant1Wrapper = null;
    target.variant1ActionView = null;

    // Removing the listeners stops these views from holding the holder through the anonymous
    // listeners after unbind.
    productNameClickView.setOnClickListener(null);
    productNameClickView = null;
    variant1WrapperClickView.setOnClickListener(null);
    variant1WrapperClickView = null;
  }
}
