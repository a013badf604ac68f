/*
 * Runs a MobilePay checkout in two halves that share one singleton and its stored order.
 * startPayment first checks whether the MobilePay app is installed. If it is not, the app's
 * download page opens. If it is, the server is asked to create an order, a MobilePay payment is
 * built from that order and the app is launched for a result. The host must then pass that result
 * to handleResult. On success it reports the payment to the server for the stored order and opens
 * the receipt; on failure or cancel it drops the order.
 */
package dk.midefen.midefen.managers;

import android.app.Activity;
import android.content.Intent;

import com.bluelinelabs.conductor.Controller;

import dk.cytato.amutil.system.L;
import dk.danskebank.mobilepay.sdk.MobilePay;
import dk.danskebank.mobilepay.sdk.ResultCallback;
import dk.danskebank.mobilepay.sdk.model.FailureResult;
import dk.danskebank.mobilepay.sdk.model.Payment;
import dk.danskebank.mobilepay.sdk.model.SuccessResult;
import dk.midefen.midefen.R;
import dk.midefen.midefen.model.Order;
import dk.midefen.midefen.model.response.CreateOrderResponse;
import dk.midefen.midefen.model.response.ErrorResponse;
import dk.midefen.midefen.model.response.PayOrderResponse;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

import java.math.BigDecimal;
import java.util.Date;

public class PaymentManager {


    /**
     * Request code given to startActivityForResult; the receiving screen must match its incoming
     * request code against this value before forwarding the result to handleResult.
     */
    public static int MOBILEPAY_PAYMENT_REQUEST_CODE = 1337;

    /**
     * Created on the first getInstance call and reused afterwards, so the order field is shared by
     * every caller.
     */
    private static PaymentManager instance = null;

    // Keep the order around for when the payment result is received.
    private Order order;

    public static PaymentManager getInstance() {
        if (instance == null)
            instance = new PaymentManager();
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the shared instance.
     */
    private PaymentManager() {

    }

    /**
     * The loading bar is shown before branching and hidden on every exit: in the create-order
     * success callback, in its error callback, or just before the download page opens. The
     * controller and activity are captured by the network callback and used when it fires.
     */
    public void startPayment(Controller controller, Activity activity) {

        boolean mobilePayInstalled = MobilePay.getInstance().isMobilePayInstalled(activity);
        MidefenUtil.showLoadingBar(activity, true);

        if (mobilePayInstalled) {

            // Send analytics
            GoogleAnalyticsTrackingManager.getInstance(activity)
                    .trackGAEvent(Const.CATEGORY_CART, "Click pay via MobilePay", "MobilePay installed");

            // Start MobilePay payment .
            ConnectionManager.getInstance().createOrder(activity, true, new ConnectionManager.NetworkCallback<CreateOrderResponse>() {
                @Override
                public void onSuccess(CreateOrderResponse createOrderResponse) {
                    Order order = createOrderResponse.getOrder();
                    // A response without an order is treated like a network failure: no payment
                    // starts and the stored order is left unchanged.
                    if (order != null) {
                        Payment payment = new Payment();
                        // The server's total becomes the MobilePay price, and the server's numeric
                        // order id, as a string, becomes the MobilePay order id.
                        payment.setProductPrice(new BigDecimal(order.getTotalPrice()));
                        payment.setOrderId(String.valueOf(order.getId()));
                        payment.setServerCallbackUrl("https://shop.example/api/v1/mobilepay");
                        // Keep the order around for when the payment result is received.
                        PaymentManager.this.setOrder(order);
                        GoogleAnalyticsTrackingManager.getInstance(activity).trackScreen(Const.MOBILE_PAY);
                        Intent intentToMobilePay = MobilePay.getInstance().createPaymentIntent(payment);
                        // The launch goes through the Conductor controller, not the activity, so
                        // the result returns to that controller's onActivityResult, which is where
                        // handleResult has to be called.
                        controller.startActivityForResult(intentToMobilePay, MOBILEPAY_PAYMENT_REQUEST_CODE);
                    } else {
                        MidefenUtil.showErrorSnackBar(activity, "Network error");
                    }
                    // Runs after either branch, so the bar is hidden whether or not MobilePay was
                    // launched.
                    MidefenUtil.showLoadingBar(activity, false);
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    // Show error
                    MidefenUtil.showLoadingBar(activity, false);
                    // Error cause 114 gets the minimum-payment message; every other cause shows
                    // the generic network error.
                    if (errorResponse.getCause() == 114) {
                        // Minimum payment is not fulfilled
                        MidefenUtil.showErrorSnackBar(activity, R.string.error_minimum_payment);
                    } else {
                        MidefenUtil.showErrorSnackBar(activity, "Network error");
                    }
                }
            });


        } else {

            // Send analytics
            GoogleAnalyticsTrackingManager.getInstance(activity)
                    .trackGAEvent(Const.CATEGORY_CART, "Click pay via MobilePay", "MobilePay not installed");

            // Redirect user to download MobilePay.
            Intent intent = MobilePay.getInstance().createDownloadMobilePayIntent(activity);
            MidefenUtil.showLoadingBar(activity, false);
            controller.startActivity(intent);
        }
    }

    /**
     * Reads the order stored by startPayment. If no create-order call has succeeded since the last
     * failure or cancel, that field is null when the success path uses it.
     */
    public void handleResult(final Activity activity, int resultCode, Intent data) {
        MobilePay.getInstance().handleResult(resultCode, data, new ResultCallback() {
            // On success the stored order is kept, unlike the failure and cancel paths, until the
            // next created order replaces it.
            @Override
            public void onSuccess(SuccessResult result) {

                // Tell our server that we have paid.
                ConnectionManager.getInstance().payOrder(activity, order, true, new ConnectionManager.NetworkCallback<PayOrderResponse>() {
                    @Override
                    public void onSuccess(PayOrderResponse response) {
                        L.og("Pay order success");
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        L.og("Pay order failed");
                    }
                });

                // The receipt opens at once, whatever the payOrder call later reports, because
                // neither of its callbacks changes the UI.
                MidefenUtil.openModalActivity(activity, Const.ModalScreen.RECEIPT);

                // Send Analytics tracking
                FirebaseTrackingManager.getInstance(activity).setLastPurchase(new Date());
                GoogleAnalyticsTrackingManager.getInstance(activity).trackTransaction();

            }

            @Override
            public void onFailure(FailureResult result) {
                // The SDK's error text is appended to the message, and then the stored order is
                // cleared.
                MidefenUtil.showErrorSnackBar(activity, "Payment error: " + result.getErrorMessage());
                PaymentManager.this.setOrder(null);
            }

            @Override
            public void onCancel() {
                // Cancel shows a fixed message instead of SDK text, and it also clears the stored
                // order.
                MidefenUtil.showErrorSnackBar(activity, R.string.payment_cancelled);
                PaymentManager.this.setOrder(null);
            }
        });
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
