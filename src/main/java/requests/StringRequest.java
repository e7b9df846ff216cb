package requests;

import http.Request;

/**
 * A request whose answer is handed over as text.
 */
public class StringRequest extends Request {
    public StringRequest(int method, String url, Listener listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Object parse(String text) {
        return text;
    }
}
