/*
 * Checks the related feed against a local HTTP server. The pages map gives each request URI a
 * status and a body, and any other URI gets an empty 404. setUp launches the player, takes its
 * related feed and records the code of each warning event. The helpers pull the JSON payloads out
 * of the scripts sent to the page's related plugin and poll with Start.idle until a condition
 * holds. The tests cover RSS and JSON parsing, choosing the format by URL, dropping played items,
 * discovery on the last item, the open, shown, click and close reports, and the warning code for
 * each kind of failure.
 */
package related;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import config.RelatedConfig;

import eventtypes.PlayerEventType;

import feed.FeedItem;

import http.RequestQueue;
import http.TimeoutError;

import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import listeners.MediaListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.Start;

/** The related feed, loaded over HTTP from a local server and reported to the page's related plugin. */
@RunWith(RobolectricTestRunner.class)
public class RelatedFeedTest {
    /**
     * Three items, where the second carries a track and a media:content URL, so one RSS body
     * covers both optional elements.
     */
    private static final String RSS = "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>Feed</title>"
            + "<media:thumbnail url=\"https://cdn.test/feed.jpg\"/>"
            + "<item><title>One</title><guid>m1</guid></item><item><title>Two</title><guid>m2</guid><track>English</track>"
            + "<media:content url=\"https://cdn.test/2.mp4\"/></item><item><title>Three</title><guid>m3</guid></item></channel></rss>";
    /**
     * The server thread reads this map while the test fills it, hence the concurrent map.
     */
    private final Map<String, Object[]> pages = new ConcurrentHashMap<>();
    private final List<Integer> warnings = new ArrayList<>();
    private HttpServer server;
    private String base;
    private RelatedFeed feed;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The key is the raw request URI including any query, e.g. "/feed.xml?v=1".
            Object[] page = pages.getOrDefault(exchange.getRequestURI().toString(), new Object[]{404, ""});
            byte[] body = ((String) page[1]).getBytes(StandardCharsets.UTF_8);
            // With com.sun.net.httpserver a length of -1 sends no body, while 0 would mean a
            // chunked body, so empty pages use -1.
            exchange.sendResponseHeaders((Integer) page[0], body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Binding to port 0 lets the system pick a free port, which is read back here.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Start.launch();
        feed = Start.player().relatedFeed;
        Start.player().playerEvents.addListener(PlayerEventType.WARNING, (MediaListener) item -> warnings.add(item.getCode()));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void loadsRssAndJsonFeedsAndReportsThemToTheRelatedPlugin() throws Exception {
        pages.put("/feed.xml", new Object[]{200, RSS});
        pages.put("/feed.json", new Object[]{200, "{\"playlist\":[{\"mediaid\":\"j1\",\"title\":\"J\"},{\"mediaid\":\"m2\"}]}"});
        // The assertion runs without waiting, so relatedReady is expected as soon as initialize
        // returns.
        feed.initialize(new RelatedConfig(base + "/feed.xml", "autoplay", 5));
        assertTrue(Start.player().getScripts().contains("playerInstance.trigger('relatedReady', {});"));

        // m1 has no feed of its own, so the configured RSS is used; m1 is playing and is dropped,
        // leaving "m2 m3".
        JSONArray rss = discovery(() -> play("m1", null)).getJSONArray("playlist");
        assertEquals("m2 m3", ids(rss));
        // Playlist entry 0 is m2, whose <track> becomes a track labelled "English".
        assertEquals("English", rss.getJSONObject(0).getJSONArray("tracks").getJSONObject(0).getString("label"));
        // The item's own feed replaces the configured one; m2 was already played, so only j1 is
        // left.
        assertEquals("j1", ids(discovery(() -> play("m2", base + "/feed.json")).getJSONArray("playlist")));
        // A feed that answers 404 gives warning 302400.
        play("m3", base + "/gone.json");
        await(() -> warnings.contains(302400));

        feed.reportOpenClose(true, "complete");
        feed.reportFeedShown("complete", "overlay", 0, feed.items, true, 5);
        feed.reportFeedClick("overlay", 0, feed.items, (FeedItem) feed.items.get(0), true);
        feed.reportOpenClose(false, "play");
        JSONObject open = last("open");
        JSONObject shown = last("feedShown");
        JSONObject click = last("feedClick");
        JSONObject close = last("close");
        // The open report still lists j1 after the failed load, and autoplay follows the config's
        // "autoplay" value.
        assertTrue(open.toString(), open.getBoolean("visible") && open.getBoolean("autoplay") && "j1".equals(ids(open.getJSONArray("items"))));
        // relatedFile is the last feed URL requested, even though that request failed.
        assertEquals(base + "/gone.json", open.getString("relatedFile"));
        // The shown report creates a 12-character id, and the click report reuses it.
        assertEquals(12, shown.getString("feedShownId").length());
        assertEquals(shown.getString("feedShownId"), click.getString("feedShownId"));
        // reportFeedClick takes no reason, yet the click carries "complete", the reason given
        // earlier.
        assertEquals("complete", click.getString("reason"));
        // The clicked item is first in the list and is reported at index 1.
        assertEquals(1, click.getInt("index"));
        assertEquals("j1", click.getJSONObject("target").getString("mediaid"));
        assertFalse(close.toString(), close.getBoolean("visible") || close.has("items"));
        // Closing the feed clears the shown id to an empty string.
        assertEquals("", feed.feedShownId);
    }

    @Test
    public void dropsPlayedItemsUntilAllWerePlayed() throws Exception {
        // Item b has guid "b" and mediaid "x", so matching by guid and matching by id can be told
        // apart.
        pages.put("/feed.json", new Object[]{200, "{\"playlist\":[{\"mediaid\":\"a\"},{\"guid\":\"b\",\"mediaid\":\"x\"}]}"});
        feed.initialize(new RelatedConfig(base + "/feed.json", "none", 0));
        // The played item has guid "b" but a different mediaid, and it still removes b by guid.
        assertEquals("a", ids(discovery(() -> Start.item("{\"guid\":\"b\",\"mediaid\":\"y\"}")).getJSONArray("playlist")));
        // every item was played (b by its guid, a by its id): the history is cleared and the whole feed shown
        assertEquals("a b", ids(discovery(() -> play("a", null)).getJSONArray("playlist")));
        // After the history is cleared, replaying a removes only a.
        assertEquals("b", ids(discovery(() -> play("a", null)).getJSONArray("playlist")));
    }

    @Test
    public void choosesXmlByTheLastDotOfTheUrl() throws Exception {
        // "/feed.xml?v=1" has its last dot before "xml?v=1", so it is read as XML despite the
        // query.
        pages.put("/feed.xml?v=1", new Object[]{200, RSS});
        pages.put("/rss", new Object[]{200, "{\"playlist\":[{\"mediaid\":\"j1\"}]}"});
        feed.initialize(new RelatedConfig(base + "/feed.xml?v=1", "none", 0));
        assertEquals("m2 m3", ids(discovery(() -> play("m1", null)).getJSONArray("playlist")));
        assertEquals("j1", ids(discovery(() -> play("m1", base + "/rss")).getJSONArray("playlist")));
    }

    @Test
    public void showsDiscoveryOnlyOnTheLastItem() throws Exception {
        pages.put("/feed.json", new Object[]{200, "{\"playlist\":[{\"mediaid\":\"a\"},{\"mediaid\":\"b\"},{\"mediaid\":\"c\"},{\"mediaid\":\"d\"}]}"});
        feed.initialize(new RelatedConfig(base + "/feed.json", "none", 0));
        // a is playing, so the other three items are offered.
        assertEquals("b c d", ids(discovery(() -> play("a", null)).getJSONArray("playlist")));

        int before = scripts("playlist").size();
        Start.event("playlist", "{\"playlist\":[{\"mediaid\":\"b\"},{\"mediaid\":\"c\"}]}");
        // feedData is cleared so that the wait below sees the load triggered by the new item.
        feed.feedData = null;
        Start.event("playlistItem", "{\"index\":0,\"item\":{\"mediaid\":\"b\"}}");
        await(() -> feed.feedData != null);
        // On a non-last item the feed loads, but no new playlist payload is sent to the plugin.
        assertEquals(before, scripts("playlist").size());
        // In playlist mode the next item comes from the playlist, so it is c.
        assertEquals("playlist c", feed.mode + " " + feed.currentItem.id);
        Start.event("playlistItem", "{\"index\":1,\"item\":{\"mediaid\":\"c\"}}");
        // On the last item, discovery drops a, b and c as played, leaving d.
        assertEquals("d", ids(last("playlist").getJSONArray("playlist")));
        assertEquals("discovery", feed.mode);
    }

    @Test
    public void reportsNetworkParseAndEmptyFeedErrorCodes() throws Exception {
        pages.put("/down.json", new Object[]{503, "busy"});
        pages.put("/other.json", new Object[]{200, "{\"items\":[]}"});
        pages.put("/none.json", new Object[]{200, "{\"playlist\":[]}"});
        pages.put("/bad.xml", new Object[]{200, "<rss><channel>"});
        pages.put("/empty.xml", new Object[]{200, ""});
        feed.initialize(new RelatedConfig(base + "/gone.json", "none", 0));
        String[] urls = {null, base + "/down.json", "nope://feed.json", base + "/other.json", base + "/none.json", base + "/bad.xml", base + "/empty.xml"};
        // Paired by index with urls. A null URL falls back to the configured gone.json (404), then
        // 503, an unknown scheme, JSON without a playlist, an empty playlist, truncated XML and an
        // empty body.
        int[] codes = {302400, 302599, 302003, 302611, 302602, 302601, 302602};
        for (int i = 0; i < urls.length; i++) {
            // Cleared each round, so each URL must raise exactly one warning.
            warnings.clear();
            play("a", urls[i]);
            await(() -> !warnings.isEmpty());
            assertEquals(urls[i], List.of(codes[i]), warnings);
        }
        // a read that times out (10 s) reaches the same callback as a TimeoutError
        warnings.clear();
        // Calls the error callback directly, because no server here is slow enough to time out.
        FeedFetcher.onJsonError(new FeedFetcher(feed, Start.player()), new RequestQueue(), new TimeoutError(new SocketTimeoutException()));
        Start.idle();
        assertEquals(List.of(302001), warnings);
    }

    /** A new one-item playlist, then its item (the last one) starts; feedUrl is the item's own feed. */
    private static void play(String id, String feedUrl) {
        // A null feedUrl leaves the key out, e.g. "a" gives {"mediaid":"a"}.
        Start.item("{\"mediaid\":\"" + id + "\"" + (feedUrl == null ? "" : ",\"feed\":\"" + feedUrl + "\"") + "}");
    }

    /** Runs the action and waits for the next discovery sent to the related plugin. */
    private static JSONObject discovery(Runnable action) throws Exception {
        // The count is taken before the action, so an earlier payload is not mistaken for the new
        // one.
        int before = scripts("playlist").size();
        action.run();
        await(() -> scripts("playlist").size() > before);
        return last("playlist");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 5 ms and fails with "timed out" after 10 s, running Start.idle on each
        // round.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Start.idle();
        }
    }

    /** The payloads of the scripts that trigger the command on the page's related plugin. */
    private static List<JSONObject> scripts(String command) {
        String prefix = "playerInstance.plugins.related.trigger('" + command + "',";
        List<JSONObject> payloads = new ArrayList<>();
        for (Object script : Start.player().getScripts()) {
            String text = script.toString();
            if (text.startsWith(prefix)) {
                try {
                    // Scripts look like "...trigger('playlist',{...});", so the prefix and the
                    // trailing two characters are cut off; a payload that fails to parse fails the
                    // test and names the script.
                    payloads.add(new JSONObject(text.substring(prefix.length(), text.length() - 2)));
                } catch (org.json.JSONException e) {
                    throw new AssertionError(text, e);
                }
            }
        }
        return payloads;
    }

    private static JSONObject last(String command) {
        List<JSONObject> payloads = scripts(command);
        // Fails with "no " and the command name when nothing was sent.
        assertFalse("no " + command, payloads.isEmpty());
        return payloads.get(payloads.size() - 1);
    }

    private static String ids(JSONArray items) throws Exception {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // guid wins over mediaid, e.g. {"guid":"b","mediaid":"x"} reads as "b"; the ids are
            // joined by single spaces.
            out.append(i == 0 ? "" : " ").append(item.has("guid") ? item.getString("guid") : item.getString("mediaid"));
        }
        return out.toString();
    }
}
