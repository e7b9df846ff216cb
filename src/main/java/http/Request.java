package http;

import java.nio.charset.Charset;

/**
 * One HTTP request with its callbacks. Method 0 is GET, 1 is POST.
 */
public abstract class Request {
    public final int method;
    public final String url;
    private final Listener listener;
    private final ErrorListener errorListener;

    protected Request(int method, String url, Listener listener, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** The body to send, or null. */
    public byte[] getBody() {
        return null;
    }

    /** Turns the response text into the value handed to the listener. */
    protected abstract Object parse(String text) throws Exception;

    final Object parse(byte[] body, Charset charset) throws Exception {
        return parse(new String(body, charset));
    }

    final void deliverResponse(Object response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    final void deliverError(RequestError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    public interface Listener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onErrorResponse(RequestError error);
    }
}
