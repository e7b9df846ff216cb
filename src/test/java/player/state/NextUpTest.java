/*
 * Checks the next-up card. start() launches the player, optionally applies a config, sends a
 * three-item playlist and starts item 0. card() then sends a time update with duration 120 and
 * reads back what the card shows. The first test covers the countdown window, the thumbnail tag
 * and the click that plays the next item. The second covers dismissal, hiding while the menu is
 * open, the end of the countdown, the last item, and a one-item playlist that falls back to a
 * related feed served from a local HTTP server, including how often feedShown is reported.
 */
package player.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.DefaultPlayerApi;

import com.jwplayer.ui.views.NextUpView;
import com.sun.net.httpserver.HttpServer;

import config.PlayerConfig;
import config.RelatedConfig;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.Start;

/** The NextUpView the start binds to its NextUpViewModel, driven by the page's events. */
@RunWith(RobolectricTestRunner.class)
public class NextUpTest {
    /**
     * The config is applied before the playlist events so that it is in place when the first item
     * starts.
     */
    private static DefaultPlayerApi start(PlayerConfig config) throws Exception {
        Start.launch();
        if (config != null) {
            Start.player().setup(config);
        }
        // Only the second item has an image; its URL is only compared as the thumbnail view's tag.
        Start.event("playlist", "{\"playlist\":[{\"title\":\"One\",\"file\":\"u1\"},"
                + "{\"title\":\"Two\",\"image\":\"http://127.0.0.1:9/two.jpg\",\"file\":\"u2\"},{\"title\":\"Three\",\"file\":\"u3\"}]}");
        item(0);
        return Start.player();
    }

    private static void item(int index) {
        // File names follow the playlist, so index 1 sends file "u2".
        Start.event("playlistItem", "{\"index\":" + index + ",\"item\":{\"file\":\"u" + (index + 1) + "\"}}");
    }

    /** Sends a time update (duration 120) and tells what the card shows: countdown and title, or "gone". */
    private static String card(double position) {
        Start.time(position, 120);
        return shown();
    }

    private static long feedShown(DefaultPlayerApi player) {
        // Counts feedShown triggers over the whole run, so callers compare counts taken before and
        // after an action.
        return player.getScripts().stream().filter(s -> s.toString().contains("trigger('feedShown'")).count();
    }

    private static String shown() {
        NextUpView card = Start.player().nextUpView;
        // Child 1 holds the countdown text and the title; a hidden card reads "gone" instead.
        ViewGroup texts = (ViewGroup) card.getChildAt(1);
        return card.getVisibility() != View.VISIBLE ? "gone"
                : ((TextView) texts.getChildAt(0)).getText() + ": " + ((TextView) texts.getChildAt(1)).getText();
    }

    @Test
    public void showsTheNextItemTenSecondsBeforeTheEndAndPlaysItOnClick() throws Exception {
        DefaultPlayerApi player = start(null);
        // At 109.5 of 120 there are 10.5 s left, which is still outside the card's window.
        assertEquals("gone", card(109.5));
        // At 111 there are 120 - 111 = 9 s left, and "Two" is the item after item 0.
        assertEquals("Next up in 9: Two", card(111));
        assertEquals("http://127.0.0.1:9/two.jpg", player.nextUpView.getChildAt(0).getTag());
        // Clicking the card asks the page for item 1 and hides the card.
        player.nextUpView.performClick();
        assertTrue(player.getScripts().contains("playerInstance.playlistItem(1);"));
        assertEquals("gone", shown());
    }

    @Test
    public void dismissLastsUntilTheNextItemMenuHidesAndTheLastItemHasNoCard() throws Exception {
        // A related feed shorter than the playlist: the last item finds no next item in it either.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path on the server answers with the same one-item feed.
        byte[] feed = "{\"playlist\":[{\"title\":\"Rel\",\"file\":\"r\"}]}".getBytes(StandardCharsets.UTF_8);
        server.createContext("/", e -> {
            e.sendResponseHeaders(200, feed.length);
            e.getResponseBody().write(feed);
            e.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.json";
        DefaultPlayerApi player = start(new PlayerConfig.Builder().related(new RelatedConfig(url, "none", 0)).build());
        card(111);
        // Child 2 is clicked as the dismiss control; the card then stays hidden on later time
        // updates.
        player.nextUpView.getChildAt(2).performClick();
        assertEquals("dismissed", "gone", card(112));
        // A new item ends the dismissal, and the card offers the item after it.
        item(1);
        assertEquals("Next up in 9: Three", card(111));
        // With the menu open, the card stays hidden even inside the window.
        player.menu.setVisibility(Boolean.TRUE);
        assertEquals("menu open", "gone", card(112));
        player.menu.setVisibility(Boolean.FALSE);
        // Closing the menu shows the card again with 8 s (120 - 112) left, without a new time
        // update.
        assertEquals("Next up in 8: Three", shown());
        // At the full duration the countdown reaches zero, and the card hides.
        assertEquals("countdown at zero", "gone", card(120));
        // Waits up to 1000 rounds of 10 ms for the feed to load, calling Start.idle between
        // sleeps.
        for (int i = 0; i < 1000 && player.relatedFeed.items.isEmpty(); i++) {
            Thread.sleep(10);
            Start.idle();
        }
        // Item 2 is the last item in the playlist, so it has no next item to offer.
        item(2);
        assertEquals("last item", "gone", card(115));
        // A one-item playlist: its feed arrives after its item starts, and the card offers the related item.
        Start.item("{\"file\":\"u9\"}");
        // Waits the same way until the next-up model reports playlist mode.
        for (int i = 0; i < 1000 && !player.nextUp.isPlaylistMode(); i++) {
            Thread.sleep(10);
            Start.idle();
        }
        long shown = feedShown(player);
        // With 0.5 s left the card stays hidden, and a hidden card adds no feedShown report.
        assertEquals("due with under a second left", "gone", card(119.5));
        assertEquals("a hidden card is not reported shown", shown, feedShown(player));
        // With 8 s left the card offers the feed's item and reports it shown exactly once.
        assertEquals("Next up in 8: Rel", card(112));
        assertEquals(shown + 1, feedShown(player));
        server.stop(0);
    }
}
