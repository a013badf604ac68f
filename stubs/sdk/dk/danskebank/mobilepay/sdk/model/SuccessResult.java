// Stand-in for the MobilePay SDK's success result; see MobilePay. Talks to no server.
package dk.danskebank.mobilepay.sdk.model;

public class SuccessResult {

    private final String orderId;
    private final String transactionId;

    public SuccessResult(String orderId, String transactionId) {
        this.orderId = orderId;
        this.transactionId = transactionId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
