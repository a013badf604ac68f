package dk.midefen.midefen.model.response;

/**
 * Model used to determine if the payment was successfully received.
 */

public class PayOrderResponse {

    // Empty object to indicate success

    public PayOrderResponse() {
    }
}
