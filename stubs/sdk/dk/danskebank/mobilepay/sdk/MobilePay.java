// Stand-in for the MobilePay SDK (billing). It talks to no server and never reports a payment by
// itself: only the data returned to handleResult, which a test supplies, can say paid.
package dk.danskebank.mobilepay.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import dk.danskebank.mobilepay.sdk.model.FailureResult;
import dk.danskebank.mobilepay.sdk.model.Payment;
import dk.danskebank.mobilepay.sdk.model.SuccessResult;

public class MobilePay {

    public static final String MOBILEPAY_PACKAGE = "dk.danskebank.mobilepay";
    public static final String ACTION_PAYMENT = MOBILEPAY_PACKAGE + ".PAYMENT";
    public static final String EXTRA_PRODUCT_PRICE = "productPrice";
    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_SERVER_CALLBACK_URL = "serverCallbackUrl";
    public static final String EXTRA_MERCHANT_ID = "merchantId";
    // Set only in the data MobilePay returns: true when the payment went through.
    public static final String EXTRA_PAID = "paid";
    public static final String EXTRA_TRANSACTION_ID = "transactionId";
    public static final String EXTRA_ERROR_MESSAGE = "errorMessage";

    private static MobilePay instance;
    private String merchantId;

    public static synchronized MobilePay getInstance() {
        if (instance == null)
            instance = new MobilePay();
        return instance;
    }

    public void init(String merchantId) {
        this.merchantId = merchantId;
    }

    public boolean isMobilePayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(MOBILEPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public Intent createPaymentIntent(Payment payment) {
        return new Intent(ACTION_PAYMENT).setPackage(MOBILEPAY_PACKAGE)
                .putExtra(EXTRA_PRODUCT_PRICE, payment.getProductPrice())
                .putExtra(EXTRA_ORDER_ID, payment.getOrderId())
                .putExtra(EXTRA_SERVER_CALLBACK_URL, payment.getServerCallbackUrl())
                .putExtra(EXTRA_MERCHANT_ID, merchantId);
    }

    public Intent createDownloadMobilePayIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MOBILEPAY_PACKAGE));
    }

    /**
     * Reads what MobilePay returned: cancelled, paid (RESULT_OK with EXTRA_PAID), or else failed.
     */
    public void handleResult(int resultCode, Intent data, ResultCallback callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(EXTRA_PAID, false)) {
            callback.onSuccess(new SuccessResult(data.getStringExtra(EXTRA_ORDER_ID), data.getStringExtra(EXTRA_TRANSACTION_ID)));
        } else {
            String message = data == null ? null : data.getStringExtra(EXTRA_ERROR_MESSAGE);
            callback.onFailure(new FailureResult(message != null ? message : "Payment not completed"));
        }
    }
}
