package requests;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import http.Request;

/**
 * A request whose answer is a JSON object; the body, when given, is sent as JSON.
 */
public class JsonRequest extends Request {
    private final JSONObject body;

    public JsonRequest(int method, String url, JSONObject body, Listener listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Object parse(String text) throws Exception {
        return new JSONObject(text);
    }
}
