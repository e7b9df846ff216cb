/*
 * Covers rotating into and out of fullscreen, and stopping playback and releasing ads and the
 * player. It also covers settings with missing or bad parameters. The Start helpers launch the
 * activity from the settings.json fixture and read the player, its view and the comScore session.
 * logged() and lastScript() read the Firebase events and the scripts sent to the page.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.view.WindowManager;

import api.DefaultPlayerApi;

import com.comscore.streaming.StreamingAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Rotating for fullscreen, stopping and releasing, and missing params. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    /** Firebase events named name (whose video_program_title is title, if given), counted. */
    private static int logged(String name, String title) {
        // Counts over every event the instance has recorded, so callers compare a count before and
        // after rather than absolute numbers.
        int n = 0;
        for (Object e : FirebaseAnalytics.getInstance(null).getEvents()) {
            FirebaseAnalytics.Event event = (FirebaseAnalytics.Event) e;
            n += event.name.equals(name) && (title == null || title.equals(event.params.getString("video_program_title"))) ? 1 : 0;
        }
        return n;
    }

    private static String lastScript() {
        List scripts = Start.player().getScripts();
        return String.valueOf(scripts.get(scripts.size() - 1));
    }

    @Test
    public void landscapeConfigurationChangeEntersFullscreenAndPortraitLeavesIt() throws Exception {
        Start.launch();
        DefaultPlayerApi player = Start.player();
        View decor = Start.controller.get().getWindow().getDecorView();
        // Landscape must activate the player, send exactly one fullscreen command (filter and
        // count) and set the FULLSCREEN flag on the decor view. Portrait reverses all three.
        RuntimeEnvironment.setQualifiers("+land");
        Start.controller.configurationChange();
        assertTrue(player.isActive());
        assertEquals("one rotation, one command", 1, player.getScripts().stream().filter(s -> s.toString().contains("'fullscreen'")).count());
        assertEquals("playerInstance.set('fullscreen', true);", lastScript());
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        RuntimeEnvironment.setQualifiers("+port");
        Start.controller.configurationChange();
        assertFalse(player.isActive());
        assertEquals("playerInstance.set('fullscreen', false);", lastScript());
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Test
    public void stopPlaybackStopsPlayerAndTimersThenAdsAndPlayerAreReleased() throws Exception {
        Start.launch();
        DefaultPlayerApi player = Start.player();
        PlayerView view = Start.view();
        int flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        Start.event("play", "{\"oldstate\":\"idle\"}");
        // Idling one second lets playback advance, so the position is above 0, and the count of
        // duration events is taken as a baseline.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(player.engine.getPosition() > 0);
        int durations = logged("video_duration", null);

        // stopPlayback resets the position to 0, removes the queued pollTask and sends an idle
        // state. Idling past one minute then adds no video_duration event.
        view.stopPlayback();
        assertEquals(0, player.engine.getPosition());
        assertFalse(player.handler.hasCallbacks(player.timer.pollTask));
        assertTrue(lastScript().contains("'state'") && lastScript().contains("'idle'"));
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("the one-minute duration timer was cancelled", durations, logged("video_duration", null));

        assertTrue((Start.controller.get().getWindow().getAttributes().flags & flags) != 0);
        // Calling releaseAds twice also checks that a second release does not throw, and the
        // keep-screen-on flag is cleared.
        view.releaseAds();
        view.releaseAds();
        assertEquals(0, Start.controller.get().getWindow().getAttributes().flags & flags);

        // The static releaseAll ends the comScore session and removes the player's views from its
        // container.
        PlayerView.releaseAll();
        assertEquals(StreamingAnalytics.ENDED, Start.session().getState());
        assertEquals(0, player.container.getChildCount());
    }

    @Test
    public void missingParamsFailInTheConstructorAndOnNowWithoutOnNextIsNotDetermined() throws Exception {
        // Without onNext, a live time update still logs video_start, with the program title "Not
        // determined".
        JSONObject noNext = new JSONObject(Start.fixture("settings.json"));
        noNext.getJSONObject("android_params").getJSONObject("dataSource").remove("onNext");
        Start.launch(noNext.toString());
        int before = logged("video_start", "Not determined");
        Start.time(1, -1);
        assertEquals(before + 1, logged("video_start", "Not determined"));
        // Failures last: a failed constructor leaves its nonce callback queued, and that fails on the next idle.
        // settings path, key to drop (or key=value to set), the exception the constructor's comments name
        String[][] cases = {
            {"", "android_params", "NullPointerException"},
            {"android_params", "channelId", "NullPointerException"},
            {"android_params/dataSource", "streamUrl", "NullPointerException"},
            {"android_params/dataSource/onNext", "startTime=2020-01-01T12:00:00", "DateTimeParseException"},
        };
        // Each case walks its slash-separated path from the root (an empty path means the root
        // itself), then drops the key or sets key=value. The launch must then throw the named
        // exception, and the key is the assertion message.
        for (String[] c : cases) {
            JSONObject settings = new JSONObject(Start.fixture("settings.json"));
            JSONObject node = settings;
            for (String key : c[0].isEmpty() ? new String[0] : c[0].split("/")) node = node.getJSONObject(key);
            // The value after "=" contains no further "=", so the split yields exactly the key and
            // the value.
            if (c[1].contains("=")) node.put(c[1].split("=")[0], c[1].split("=")[1]); else node.remove(c[1]);
            Throwable t = assertThrows(Throwable.class, () -> Start.launch(settings.toString()));
            // Comparing simple names means a subclass of the expected exception does not count as
            // a match.
            assertEquals(c[1], c[2], t.getClass().getSimpleName());
        }
    }
}
