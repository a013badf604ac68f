/*
 * Connects CartView to its layout. The constructor looks up seven required views by id, assigns
 * them to the controller's fields, and attaches debouncing click listeners to the pay, menu and
 * go-to-order buttons, all of which forward to CartView.onClick. unbind reverses this once,
 * clearing the fields and the listeners; the clicked views are held here so their listeners can be
 * removed.
 */
package dk.midefen.midefen.screens.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.midefen.midefen.R;

public class CartView_ViewBinding implements Unbinder {
  private CartView target;

  private View payButtonClickView;

  private View menuButtonClickView;

  private View goToOrderButtonClickView;

  @UiThread
  public CartView_ViewBinding(final CartView target, View source) {
    this.target = target;

    View view;
    target.cartDeliveryAddressValue = Utils.findRequiredViewAsType(source, R.id.cartDeliveryAddressValue, "field 'cartDeliveryAddressValue'", TextView.class);
    target.cartDeliveryPriceValue = Utils.findRequiredViewAsType(source, R.id.cartDeliveryPriceValue, "field 'cartDeliveryPriceValue'", TextView.class);
    target.cartDeliveryTotalValue = Utils.findRequiredViewAsType(source, R.id.cartDeliveryTotalValue, "field 'cartDeliveryTotalValue'", TextView.class);
    target.cartRecyclerView = Utils.findRequiredViewAsType(source, R.id.cartRecyclerView, "field 'cartRecyclerView'", RecyclerView.class);
    target.cartEmptyView = Utils.findRequiredViewAsType(source, R.id.cartEmptyView, "field 'cartEmptyView'", LinearLayout.class);
    target.cartDeliveryDetails = Utils.findRequiredViewAsType(source, R.id.cartDeliveryDetails, "field 'cartDeliveryDetails'", LinearLayout.class);
    // The pay button is looked up once and used both for the field, after a cast to FrameLayout,
    // and for the click listener.
    view = Utils.findRequiredView(source, R.id.cartPayButton, "field 'cartPayButton' and method 'onClick'");
    target.cartPayButton = Utils.castView(view, R.id.cartPayButton, "field 'cartPayButton'", FrameLayout.class);
    payButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The menu and go-to-order buttons have no field in CartView, so the references kept here are
    // the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.cartTopBarMenuButton, "method 'onClick'");
    menuButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartGoToOrderFoodButton, "method 'onClick'");
    goToOrderButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartView target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartDeliveryAddressValue = null;
    target.cartDeliveryPriceValue = null;
    target.cartDeliveryTotalValue = null;
    target.cartRecyclerView = null;
    target.cartEmptyView = null;
    target.cartDeliveryDetails = null;
    target.cartPayButton = null;

    // Detaching the listeners after clearing the fields stops the buttons from keeping the
    // controller reachable through the anonymous listeners.
    payButtonClickView.setOnClickListener(null);
    payButtonClickView = null;
    menuButtonClickView.setOnClickListener(null);
    menuButtonClickView = null;
    goToOrderButtonClickView.setOnClickListener(null);
    goToOrderButtonClickView = null;
  }
}
