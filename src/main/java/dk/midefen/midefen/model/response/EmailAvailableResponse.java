package dk.midefen.midefen.model.response;

/**
 * Server answer telling whether an email is free to sign up with.
 */
public class EmailAvailableResponse {

    private boolean available;

    public boolean isAvailable() {
        return available;
    }
}
