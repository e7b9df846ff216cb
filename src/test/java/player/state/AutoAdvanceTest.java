/*
 * Tests the completion overlay against a related feed served from a local HttpServer. related()
 * launches the app and starts the server on its first call only, then runs setup again with the
 * given play mode, loads one item and polls until auto-advance is enabled. sent() returns the
 * scripts sent since that point, which tests move forward to isolate each step. wait() advances
 * main-looper time. The tests check the autoplay countdown, the show mode with no countdown, the
 * none mode that plays on without the overlay, and closing an overlay opened while playing.
 */
package player.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import api.DefaultPlayerApi;

import com.sun.net.httpserver.HttpServer;

import config.PlayerConfig;
import config.RelatedConfig;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import player.Start;

/** The completion overlay (PlaylistView), with the related feed served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AutoAdvanceTest {
    private HttpServer server;
    private DefaultPlayerApi player;
    /**
     * Index into the player's script list; sent() reports only what came after it.
     */
    private int from;

    @After
    public void stop() {
        server.stop(0);
    }

    /** Sets the player up with a related config and one item, and waits for the related items. */
    private void related(String playMode) throws Exception {
        // Later calls reuse the launched player and the running server, so one test can switch
        // play modes.
        if (server == null) {
            Start.launch();
            player = Start.player();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            byte[] body = "{\"playlist\":[{\"title\":\"Rel A\",\"file\":\"ra\"},{\"title\":\"Rel B\",\"file\":\"rb\"}]}".getBytes("UTF-8");
            server.createContext("/feed.json", exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.json";
        // The third RelatedConfig argument, 3, is the countdown that shows as "Next up in 3".
        player.setup(new PlayerConfig.Builder().related(new RelatedConfig(url, playMode, 3)).build());
        Start.item("{\"file\":\"m\"}");
        // The feed is fetched over real HTTP off the main thread, so the loop sleeps in real time,
        // up to 500 times 10 ms, idling the looper to deliver the result.
        for (int i = 0; i < 500 && !Boolean.TRUE.equals(player.autoAdvance.getAutoAdvanceEnabled().getValue()); i++) {
            Thread.sleep(10);
            Start.idle();
        }
        from = player.getScripts().size();
    }

    private String sent() {
        return player.getScripts().subList(from, player.getScripts().size()).toString();
    }

    private static void wait(int seconds) {
        // Advances the main looper's clock, so countdown ticks run without real waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void onCompleteShowsRelatedItemsCountsDownAndPlaysTheFirst() throws Exception {
        related("autoplay");
        Start.event("complete", "{}");
        String overlay = Start.tree(player.playlistView, "");
        assertEquals(View.VISIBLE, player.playlistView.getVisibility());
        // On completion the overlay lists both related items and starts its countdown at 3.
        assertTrue(overlay, overlay.contains("\"Rel A\"") && overlay.contains("\"Rel B\"") && overlay.contains("\"Next up in 3\""));
        assertTrue(sent(), sent().contains("playerInstance.pause();"));
        wait(2);
        assertTrue(Start.tree(player.playlistView, "").contains("\"Next up in 1\""));
        // Two seconds in, the countdown reads 1 and nothing has been loaded yet.
        assertFalse(sent(), sent().contains("load(["));
        wait(1);
        // At three seconds only the first related item is loaded and then played.
        assertTrue(sent(), sent().contains("playerInstance.load([{\"title\":\"Rel A\",\"file\":\"ra\"}]);, playerInstance.play();"));
    }

    @Test
    public void showHasNoCountdownNoneHasNoOverlayAndClosingResumesPlayback() throws Exception {
        related("show");
        Start.event("complete", "{}");
        // In show mode the overlay stays open and loads nothing, even after 5 seconds.
        wait(5);
        assertEquals(View.VISIBLE, player.playlistView.getVisibility());
        assertFalse(sent(), sent().contains("load(["));

        related("none");
        Start.event("complete", "{}");
        // In none mode no overlay appears, yet after 3 seconds the first related item is still
        // loaded.
        assertEquals(View.GONE, player.playlistView.getVisibility());
        wait(3);
        assertTrue(sent(), sent().contains("load([{\"title\":\"Rel A\""));

        // Opened while playing (the playlist button) it pauses; its Close button resumes.
        related("autoplay");
        // The play event marks the player as playing, so opening the overlay must pause it.
        Start.event("play", "{\"oldstate\":\"paused\"}");
        from = player.getScripts().size();
        player.playback.togglePlaylist();
        assertEquals(View.VISIBLE, player.playlistView.getVisibility());
        assertTrue(sent(), sent().contains("playerInstance.pause();"));
        from = player.getScripts().size();
        ((ViewGroup) ((ViewGroup) player.playlistView.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        assertEquals(View.GONE, player.playlistView.getVisibility());
        assertTrue(sent(), sent().contains("playerInstance.play();"));
    }
}
