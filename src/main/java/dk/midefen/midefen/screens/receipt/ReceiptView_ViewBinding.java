/*
 * Connects a ReceiptView to its inflated layout. The constructor looks up the four TextViews by
 * id, stores them in the target's fields, and routes clicks on the phone and close buttons to
 * target.onClick through debounced listeners. It keeps both clicked views so unbind can remove
 * their listeners and then null every reference it set.
 */
package dk.midefen.midefen.screens.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.midefen.midefen.R;

public class ReceiptView_ViewBinding implements Unbinder {
  private ReceiptView target;

  private View receiptCloseButtonView;
  private View receiptPhoneButtonView;

  @UiThread
  public ReceiptView_ViewBinding(final ReceiptView target, View source) {
    this.target = target;

    View view;
    // Lookup fails at once, with the quoted field name in the message, if the id is missing or the
    // view is not a TextView.
    target.receiptOrderId = Utils.findRequiredViewAsType(source, R.id.receiptOrderId, "field 'receiptOrderId'", TextView.class);
    target.receiptTotalValue = Utils.findRequiredViewAsType(source, R.id.receiptTotalValue, "field 'receiptTotalValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receiptPhoneButton, "field 'receiptPhoneButton' and method 'onClick'");
    target.receiptPhoneButton = Utils.castView(view, R.id.receiptPhoneButton, "field 'receiptPhoneButton'", TextView.class);
    // Kept so unbind can detach the listener even after the target's field is cleared.
    receiptPhoneButtonView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.receiptDeliveryValue = Utils.findRequiredViewAsType(source, R.id.receiptDeliveryValue, "field 'receiptDeliveryValue'", TextView.class);
    // The close button is only bound to the click method, so no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.receiptCloseButton, "method 'onClick'");
    receiptCloseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptView target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiptOrderId = null;
    target.receiptTotalValue = null;
    target.receiptPhoneButton = null;
    target.receiptDeliveryValue = null;

    receiptPhoneButtonView.setOnClickListener(null);
    receiptPhoneButtonView = null;
    receiptCloseButtonView.setOnClickListener(null);
    receiptCloseButtonView = null;
  }
}
