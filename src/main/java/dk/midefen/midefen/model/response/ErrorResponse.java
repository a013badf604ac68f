package dk.midefen.midefen.model.response;

/**
 * Error read from the body of a failed call. A call that never reached the server has
 * status code 500.
 */
public class ErrorResponse {

    private int statusCode;
    private int cause;
    private String message;

    public ErrorResponse(int statusCode, int cause, String message) {
        this.statusCode = statusCode;
        this.cause = cause;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getCause() {
        return cause;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorResponse " + statusCode + " (" + cause + "): " + message;
    }
}
