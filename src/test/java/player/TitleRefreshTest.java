/*
 * Plays a live stream for a minute so that the programme-title timer starts, and serves its
 * GraphQL queries from a local HttpServer. Every request is recorded with its api-token, with
 * whether its query-signature-token equals the Base64 HMAC-SHA256 of the body, and with the body.
 * Replies come from a queue whose last entry repeats. The tests read the video_duration analytics
 * events and the request count. One test checks the signed query and how the reply's programmes
 * are taken. The other checks that malformed, failing or incomplete replies are logged and leave
 * the titles unchanged.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A URLStreamHandlerFactory, installed once per JVM (the only one in the suite), sends the fixed
 * https GraphQL URL to a local server; other https hosts go to plain http on the same host and port.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleRefreshTest {
    /**
     * The system property under which the current test's server port is published to the
     * connection handler.
     */
    private static final String PORT = "titleRefreshTest.port";
    private static final String GOOD = "{\"data\":{\"liveChannel\":{\"onNow\":{\"title\":\"Morning Show\"},"
            + "\"onNext\":{\"title\":\"Noon Show\",\"startTime\":\"2999-01-01T00:00:00Z\"}}}}";

    /** Per request: {api-token, whether query-signature-token signs the body, body}. */
    private final List<String[]> requests = new CopyOnWriteArrayList<>();
    /** Replies as {status, body}; the last one repeats. */
    private final Deque<String[]> replies = new ConcurrentLinkedDeque<>();
    /**
     * Created fresh for each test; stopped after it.
     */
    private HttpServer server;

    /**
     * URL.setURLStreamHandlerFactory may be called only once per JVM and throws on a second call.
     * The port property, set after the first server starts, guards later calls, and synchronized
     * keeps two first calls from racing.
     */
    private static synchronized void routeHttps() {
        if (System.getProperty(PORT) == null) {
            // Returning null for other protocols leaves their default handlers in place.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    boolean local = "graphql.example".equals(u.getHost());
                    // The port is read at connect time, so each test's new server is used. Other
                    // hosts keep their port, or 443 when the URL gives none; getFile keeps both
                    // the path and the query.
                    return new URL("http", local ? "127.0.0.1" : u.getHost(), local ? Integer.getInteger(PORT)
                            : u.getPort() < 0 ? 443 : u.getPort(), u.getFile()).openConnection();
                }
            });
        }
    }

    @Before
    public void startServer() throws Exception {
        routeHttps();
        // Port 0 lets the system pick a free port on the loopback address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/graphql", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String signature;
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec("secret-1".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                // The signature is computed over the exact received body, so any change the app
                // makes to the body after signing shows up as "false".
                signature = Base64.getEncoder().encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IOException(e);
            }
            requests.add(new String[]{exchange.getRequestHeaders().getFirst("api-token"),
                    String.valueOf(signature.equals(exchange.getRequestHeaders().getFirst("query-signature-token"))), body});
            // Replies are polled while more than one remains, so the last is only peeked and
            // repeats. With three queued, requests one and two take the first two and every later
            // request gets the third. Tests must queue at least one reply.
            String[] reply = replies.size() > 1 ? replies.poll() : replies.peek();
            byte[] out = reply[1].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // The property is set only after start, so the bound port is the real one.
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Live playback for a minute: the duration timer ends, the title timer starts and ticks once. */
    private static int playLiveForAMinute() throws Exception {
        // The baseline count lets durationTitles ignore events from earlier launches.
        int from = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getEvents().size();
        Start.launch();
        // A duration of -1 marks the stream as live.
        Start.time(0, -1);
        // Sixty seconds of main-looper time end the duration timer, which starts the title timer
        // and its first tick.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // The fetch runs on a background executor, so its reply must be awaited before the looper
        // can deliver the result.
        settle();
        return from;
    }

    /** Waits until the title fetches queued so far have run. */
    private static void settle() throws Exception {
        Field field = PlayerView.class.getDeclaredField("backgroundExecutor");
        field.setAccessible(true);
        ((ExecutorService) field.get(Start.view())).submit(() -> { }).get(10, TimeUnit.SECONDS);
        Start.idle();
    }

    /** Program titles of the video_duration events logged since the index from. */
    private static List<String> durationTitles(int from) {
        List<String> titles = new ArrayList<>();
        List events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getEvents();
        for (Object event : events.subList(from, events.size())) {
            FirebaseAnalytics.Event e = (FirebaseAnalytics.Event) event;
            if (e.name.equals("video_duration")) {
                titles.add(e.params.getString("video_program_title"));
            }
        }
        return titles;
    }

    @Test
    public void titleTimerPostsTheSignedQueryAndTakesTheProgrammesFromTheReply() throws Exception {
        replies.add(new String[]{"200", GOOD});
        int from = playLiveForAMinute();
        // "Early Show" is not in the reply, so the first duration event carries the title held
        // before the fetch.
        assertEquals(List.of("Early Show"), durationTitles(from));
        assertEquals(1, requests.size());
        assertEquals("token-1", requests.get(0)[0]);
        assertEquals("true", requests.get(0)[1]);
        // The query sits inside a JSON body, so the quotes around the channel id arrive escaped as
        // backslash-quote.
        assertTrue(requests.get(0)[2], requests.get(0)[2].contains("liveChannel (id:\\\"ch-42\\\""));

        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(List.of("Early Show", "Morning Show"), durationTitles(from));
        // The reply's next programme starts far in the future, so the second minute brings no new
        // request.
        assertEquals("the reply's start time is in the future", 1, requests.size());
        Field next = PlayerView.class.getDeclaredField("nextProgram");
        next.setAccessible(true);
        assertEquals("Noon Show", next.get(Start.view()));
    }

    @Test
    public void badRepliesAreLoggedAndChangeNothing() throws Exception {
        replies.add(new String[]{"200", "not json"});
        // A 500 reply makes the connection's input stream throw IOException, which the app logs
        // separately from parse errors.
        replies.add(new String[]{"500", GOOD});
        replies.add(new String[]{"200", "{\"data\":{\"liveChannel\":{\"onNow\":{\"title\":\"Wrong Show\"}}}}"});
        int from = playLiveForAMinute();
        for (int second = 0; second < 60; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            settle();
        }
        // The fixture's next programme has started and no reply replaced it, so it is fetched every second.
        assertEquals(List.of("Early Show", "Late Show"), durationTitles(from));
        // One request at the minute mark and one for each of the 60 following seconds gives 61.
        assertEquals(61, requests.size());
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDM")) {
            log.append(item.msg).append('\n');
        }
        assertTrue(log.toString(), log.toString().contains("program title. Error: org.json.JSONException"));
        assertTrue(log.toString(), log.toString().contains("program title. IO: java.io.IOException"));
        // The third reply parses but lacks onNext, and it repeats for every later request.
        assertTrue(log.toString(), log.toString().contains("program title. Error: org.json.JSONException: No value for onNext"));
    }
}
