/*
 * Launches the player through Start and checks the exact script text each native call makes the
 * WebView evaluate. Every JsEventSender method is checked, as are the player's pause, setCues and
 * fullscreen commands. A call on the PlaylistCallbacks interface from a thread other than the
 * test's must end with resolvePromise(). last() reads the newest script from the player's recorded
 * list and checks that Robolectric's WebView evaluated the same text.
 */
package jwplayer.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import api.DefaultPlayerApi;
import bounds.Bounds;
import captions.CaptionCue;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.Start;

/** Native calls reach the page's trigger, commands and promise with the right script text. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private static String last(DefaultPlayerApi p) {
        List scripts = p.getScripts();
        // A script that is recorded but never evaluated, or evaluated but never recorded, fails
        // here rather than passing unnoticed.
        assertEquals(scripts.get(scripts.size() - 1), shadowOf(p.webView).getLastEvaluatedJavascript());
        return (String) scripts.get(scripts.size() - 1);
    }

    @Test
    public void senderSendsEachEventToThePageTrigger() throws Exception {
        Start.launch();
        DefaultPlayerApi p = Start.player();
        JsEventSender s = p.eventSender;
        JSONArray levels = new JSONArray("[{\"label\":\"HD\"}]");
        // Each row pairs a call with the argument text expected inside trigger(...). Worked cases:
        // state 4 becomes 'paused'. sendQualityLevels adds a trailing 0. visualQuality false
        // becomes 'manual', and true with null bounds gives 'auto' and {}. Error code 302601 maps
        // to its named message, while other codes get the generic one, and the last number is
        // quoted ('42').
        Object[][] table = {
            {(Runnable) () -> s.sendState("p", 4), "'state', 'p', 'paused'"},
            {(Runnable) () -> s.sendSeeked("p", 12.5), "'seeked', 'p', 12.5"},
            {(Runnable) () -> s.sendSeekableRange("p", 1.0, 9.5), "'seekableRangeChanged', 'p', 1.0, 9.5"},
            {(Runnable) () -> s.sendPlaybackRate("p", 1.5f), "'playbackRateChanged', 'p', 1.5"},
            {(Runnable) () -> s.sendMetadata("p", "{\"a\":1}"), "'metadata', 'p', {\"a\":1}"},
            {(Runnable) () -> s.sendQualityLevels("p", levels), "'qualityLevels', 'p', [{\"label\":\"HD\"}], 0"},
            {(Runnable) () -> s.sendQualityChanged("p", levels, 2), "'qualityChanged', 'p', [{\"label\":\"HD\"}], 2"},
            {(Runnable) () -> s.sendVisualQuality("p", false, new Bounds("HD", 900, 1280, 720), "api"),
                "'visualQuality', 'p', 'manual', {\"label\":\"HD\",\"bitrate\":900,\"width\":1280,\"height\":720}, 'api'"},
            {(Runnable) () -> s.sendVisualQuality("p", true, null, "auto"), "'visualQuality', 'p', 'auto', {}, 'auto'"},
            {(Runnable) () -> s.sendError("p", 302601, 7, 42), "'error', 'p', 'Related Feed XML Parsing Error', 7, '42'"},
            {(Runnable) () -> s.sendError("p", 1, 7, 42), "'error', 'p', 'An error occurred', 7, '42'"},
            {(Runnable) () -> s.sendSeeking("p"), "'seeking', 'p'"},
            {(Runnable) () -> s.sendVolume("p", 0.5f), "'volume', 'p', 0.5"},
            {(Runnable) () -> s.sendAudioTracks("p", new JSONArray(), 1), "'audioTracks', 'p', [], 1"},
            {(Runnable) () -> s.sendItemLoaded("p"), "'itemLoaded', 'p'"},
            {(Runnable) () -> s.sendStartTimers("p"), "'startTimers', 'p'"},
            // The player's own pause goes through the same sender with its id.
            {(Runnable) () -> p.pause(), "'state', '" + p.playerId + "', 'paused'"},
        };
        // Start.idle() runs the posted work before the script is read. Without it, last() would
        // still see the previous row's script.
        for (Object[] row : table) {
            ((Runnable) row[0]).run();
            Start.idle();
            assertEquals("jwplayer.mobileSdk.trigger(" + row[1] + ");", last(p));
        }
    }

    @Test
    public void commandsAndThePagesPlaylistCallbackReachThePage() throws Exception {
        Start.launch();
        DefaultPlayerApi p = Start.player();
        // The null fields of the cue are left out of its JSON object, and the null list entry is
        // written as null.
        p.jsApi.setCues(Arrays.asList(new CaptionCue("1.5", null, "Hi", null), null));
        assertEquals("playerInstance.setCues([{\"begin\":\"1.5\",\"text\":\"Hi\"},null]);", last(p));
        p.setFullscreen(true, false);
        assertEquals("playerInstance.set('fullscreen', true);", last(p));

        // The page calls the injected interface on a background thread.
        Object callback = shadowOf(p.webView).getJavascriptInterface("PlaylistCallbacks");
        // join waits up to five seconds for the callback thread. Start.idle() then runs whatever
        // it posted to the main looper, and only after that is resolvePromise() the last script.
        Thread page = new Thread(() -> ((PlaylistCallbackBridge) callback).onPlaylistItemCallbackInvoked("{}", 0));
        page.start();
        page.join(5000);
        Start.idle();
        assertEquals("resolvePromise()", last(p));
    }
}
