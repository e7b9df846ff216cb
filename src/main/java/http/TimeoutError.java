/*
 * A RequestError type the request queue throws when a socket times out.
 */
package http;

public class TimeoutError extends RequestError {
    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
