/*
 * Holds only a success flag. It has no setter and starts as false.
 */
package dk.midefen.midefen.model.response;

public class ForgotPasswordResponse {

    private boolean success;

    public ForgotPasswordResponse() {
    }

    public boolean isSuccess() {
        return success;
    }


}
