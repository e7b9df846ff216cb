package http;

import java.util.Map;

/**
 * A server's answer: status code, body bytes and headers.
 */
public final class Response {
    public final int statusCode;
    public final byte[] body;
    public final Map headers;

    public Response(int statusCode, byte[] body, Map headers) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
    }
}
