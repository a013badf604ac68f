// Stand-in for the MobilePay SDK's failure result; see MobilePay. Talks to no server.
package dk.danskebank.mobilepay.sdk.model;

public class FailureResult {

    private final String errorMessage;

    public FailureResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
