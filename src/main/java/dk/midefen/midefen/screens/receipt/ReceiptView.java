/*
 * Shows the receipt for the order held by PaymentManager: total price, delivery price and order
 * id, plus a close button and a phone button. The phone button asks for confirmation before
 * dialing the shop number. Both the close button and the back key run closeReceipt, which drops
 * the stored order, empties the cart and posts events that close the modal and return to the dish
 * list.
 */
package dk.midefen.midefen.screens.receipt;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dk.midefen.midefen.R;
import dk.midefen.midefen.main.BaseController;
import dk.midefen.midefen.managers.CartManager;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.managers.PaymentManager;
import dk.midefen.midefen.model.Order;
import dk.midefen.midefen.model.bus.CloseModalActivity;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

import org.greenrobot.eventbus.EventBus;

public class ReceiptView extends BaseController {

	@BindView(R.id.receiptOrderId) TextView receiptOrderId;
	@BindView(R.id.receiptTotalValue) TextView receiptTotalValue;
	@BindView(R.id.receiptPhoneButton) TextView receiptPhoneButton;
	@BindView(R.id.receiptDeliveryValue) TextView receiptDeliveryValue;

	@Override
	protected View inflateView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup container) {
		return inflater.inflate(R.layout.view_receipt, container, false);
	}

	@Override
	protected void onViewBound(@NonNull final View view) {
		super.onViewBound(view);
		// The shop number fills the placeholder in the receipt_phone string, so the button text
		// always shows the same number the dialog dials.
		receiptPhoneButton.setText(String.format(getResources().getString(R.string.receipt_phone), Const.MIDEFEN_PHONE_NO));

		// The order is used with no null check, so PaymentManager must hold an order before this
		// view is bound; after closeReceipt it holds null.
		Order order = PaymentManager.getInstance().getOrder();
		// "%d" only accepts integral values, so String.format throws if these getters ever return
		// a non-integer type such as double.
		receiptTotalValue.setText(String.format("DKK %d", order.getTotalPrice()));
		receiptDeliveryValue.setText(String.format("DKK %d", order.getDeliveryPrice()));
		receiptOrderId.setText(String.format("%d", order.getId()));
	}

	@OnClick({R.id.receiptCloseButton, R.id.receiptPhoneButton})
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.receiptCloseButton:
				closeReceipt();
				break;
			case R.id.receiptPhoneButton:
				// Only the positive button starts the call; the negative button has a null
				// listener, so it just dismisses the dialog.
				new AlertDialog.Builder(getActivity())
						.setTitle(String.format(getResources().getString(R.string.receipt_phone_dialog_title), Const.MIDEFEN_PHONE_NO))
						.setMessage(R.string.receipt_phone_dialog_message)
						.setPositiveButton(R.string.receipt_phone_dialog_yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								MidefenUtil.callPhoneIntent(getActivity(), Const.MIDEFEN_PHONE_NO);
							}
						})
						.setNegativeButton(R.string.receipt_phone_dialog_no, null).show();
				break;
		}

	}

	@Override
	public boolean handleBack() {
		closeReceipt();
		// Returning true marks the back press as handled here, so back always runs the same reset
		// as the close button.
		return true;
	}

	private void closeReceipt() {
		// State is reset before the events are posted, so any handler reacting to them finds no
		// order and an empty cart.
		PaymentManager.getInstance().setOrder(null);
		CartManager.getInstance().emptyCart();
		EventBus.getDefault().post(new CloseModalActivity());
		EventBus.getDefault().post(Const.Screens.DISH_LIST);
	}

	@Override
	protected void onAttach(@NonNull final View view) {
		super.onAttach(view);
		// The screen view is reported on every attach under the RECEIPT name from Const.
		GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackScreen(Const.RECEIPT);
	}

	@Override
	protected void onDetach(@NonNull final View view) {
		super.onDetach(view);
	}
}
