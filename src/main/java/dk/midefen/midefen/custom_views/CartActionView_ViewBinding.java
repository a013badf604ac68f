/*
 * Wires CartActionView's four TextView fields to their views by id and routes clicks on the add
 * and subtract buttons to its onClick. The constructor has to run after the layout is inflated,
 * since each lookup is required. unbind reverses the wiring once.
 */
package dk.midefen.midefen.custom_views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.midefen.midefen.R;

public class CartActionView_ViewBinding implements Unbinder {
  private CartActionView target;

  private View cartActionSubtractButtonView;

  private View cartActionAddButtonView;

  @UiThread
  public CartActionView_ViewBinding(CartActionView target) {
    // With one argument the view itself is searched for the child ids.
    this(target, target);
  }

  @UiThread
  public CartActionView_ViewBinding(final CartActionView target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing or its view is not a TextView, so a layout
    // lacking one of these ids fails here.
    target.cartActionPrice = Utils.findRequiredViewAsType(source, R.id.cartActionPrice, "field 'cartActionPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cartActionSubtractButton, "field 'cartActionSubtractButton' and method 'onClick'");
    target.cartActionSubtractButton = Utils.castView(view, R.id.cartActionSubtractButton, "field 'cartActionSubtractButton'", TextView.class);
    // Kept so unbind can remove the listener later.
    cartActionSubtractButtonView = view;
    // A second tap landing before the debouncing listener re-enables itself is dropped, so a quick
    // double tap changes the cart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.cartActionValue = Utils.findRequiredViewAsType(source, R.id.cartActionValue, "field 'cartActionValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cartActionAddButton, "field 'cartActionAddButton' and method 'onClick'");
    target.cartActionAddButton = Utils.castView(view, R.id.cartActionAddButton, "field 'cartActionAddButton'", TextView.class);
    cartActionAddButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActionView target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartActionPrice = null;
    target.cartActionSubtractButton = null;
    target.cartActionValue = null;
    target.cartActionAddButton = null;

    // Removing the listeners drops their references to the target view.
    cartActionSubtractButtonView.setOnClickListener(null);
    cartActionSubtractButtonView = null;
    cartActionAddButtonView.setOnClickListener(null);
    cartActionAddButtonView = null;
  }
}
