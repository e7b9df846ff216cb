package http;

/**
 * A failed request. response is the server's answer when one came (status 400 or more), else null.
 */
public class RequestError extends Exception {
    public final Response response;

    public RequestError(Throwable cause) {
        super(cause);
        this.response = null;
    }

    public RequestError(Response response) {
        super("HTTP status " + response.statusCode);
        this.response = response;
    }
}
