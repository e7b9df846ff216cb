/*
 * Runs each added request on a single daemon worker thread, so requests run one at a time in the
 * order added, and posts the outcome to the main looper, where the request's own listener or error
 * listener receives it. perform opens the URL, follows up to five redirects itself, reads the body
 * (the error stream from status 400 on) and hands it to the request's parse with the charset named
 * in Content-Type. Exceptions all end as a RequestError: a socket timeout as TimeoutError, a
 * status of 400 or more carrying its Response, anything else wrapped as the cause. finish stops
 * the worker once queued work is done.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests one at a time on a worker thread with HttpURLConnection and delivers each result
 * on the main looper.
 */
public final class RequestQueue {
    /**
     * Used for both the connect and the read timeout, so each step of each hop may take up to 10
     * seconds.
     */
    private static final int TIMEOUT_MS = 10000;
    /**
     * Because the check is redirects < 5, at most five hops are followed; a sixth 3xx answer is
     * treated as final, read from the input stream and parsed.
     */
    private static final int MAX_REDIRECTS = 5;

    /**
     * One thread keeps requests strictly in order; as a daemon it does not keep the process alive.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "request-queue");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Bound to the main looper, so callbacks run on the main thread whichever thread called add.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Request add(final Request request) {
        // add returns at once; the request runs later on the worker.
        worker.execute(() -> {
            Object response = null;
            RequestError error = null;
            try {
                response = perform(request);
            } catch (RequestError e) {
                error = e;
            } catch (RuntimeException e) {
                error = new RequestError(e);
            }
            // Copied into final locals because the posted lambda can capture only effectively
            // final variables.
            final Object result = response;
            final RequestError failure = error;
            // Exactly one callback runs per request; a null parse result still goes to
            // deliverResponse.
            mainHandler.post(() -> {
                if (failure != null) {
                    request.deliverError(failure);
                } else {
                    request.deliverResponse(result);
                }
            });
        });
        return request;
    }

    /** Stops the worker once the requests already added are done. */
    public void finish() {
        // Tasks already submitted still run; add after this is rejected by the executor.
        worker.shutdown();
    }

    private static Object perform(Request request) throws RequestError {
        URL url;
        try {
            url = new URL(request.url);
        } catch (MalformedURLException e) {
            throw new RequestError(new RuntimeException("Bad URL " + request.url, e));
        }
        try {
            // Each pass is one hop; the same method and body are sent again on every hop.
            for (int redirects = 0; ; redirects++) {
                URLConnection opened = url.openConnection();
                // Rejects URLs whose connection is not HTTP, such as file URLs.
                if (!(opened instanceof HttpURLConnection)) {
                    throw new RequestError(new RuntimeException("Bad URL " + request.url));
                }
                HttpURLConnection connection = (HttpURLConnection) opened;
                // The finally also runs on continue, so every hop's connection is closed.
                try {
                    int status = send(connection, request);
                    String location = connection.getHeaderField("Location");
                    // A 3xx without a Location header is not followed and is handled as a final
                    // answer.
                    if (status >= 300 && status < 400 && location != null && redirects < MAX_REDIRECTS) {
                        url = new URL(url, location);
                        continue;
                    }
                    Map headers = headersOf(connection);
                    // The error stream may be null; read then yields an empty body.
                    byte[] body = read(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
                    if (status >= 400) {
                        throw new RequestError(new Response(status, body, headers));
                    }
                    try {
                        return request.parse(body, charsetOf(connection.getContentType()));
                    } catch (Exception e) {
                        throw new RequestError(e);
                    }
                } finally {
                    connection.disconnect();
                }
            }
        } catch (SocketTimeoutException e) {
            throw new TimeoutError(e);
        } catch (IOException e) {
            throw new RequestError(e);
        }
    }

    private static int send(HttpURLConnection connection, Request request) throws IOException {
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        // Disabled so the loop above counts and follows redirects itself.
        connection.setInstanceFollowRedirects(false);
        connection.setUseCaches(false);
        byte[] body = request.getBody();
        // Method 1 is POST; any other value is sent as GET.
        connection.setRequestMethod(request.method == 1 ? "POST" : "GET");
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        // Sends the request and blocks until the status line arrives.
        return connection.getResponseCode();
    }

    private static Map headersOf(HttpURLConnection connection) {
        Map headers = new HashMap();
        // Skips the null key of the status line and keeps only the first value of repeated
        // headers.
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            if (entry.getKey() != null && !entry.getValue().isEmpty()) {
                headers.put(entry.getKey(), entry.getValue().get(0));
            }
        }
        return headers;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null stream yields an empty array rather than failing.
        if (in == null) {
            return out.toByteArray();
        }
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            // Copies until read reports end of stream.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            // For "text/html; charset=\"ISO-8859-1\"" the quotes are stripped and ISO-8859-1 is
            // used; a missing or unknown charset gives UTF-8.
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase(Locale.US).startsWith("charset=")) {
                    try {
                        return Charset.forName(p.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException e) {
                        return StandardCharsets.UTF_8;
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }
}
