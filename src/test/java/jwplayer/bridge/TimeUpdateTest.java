/*
 * Registers a TIME listener that records "min/max" strings and loads one 60-second item. It then
 * advances the main looper in 50 ms steps to read what TimeUpdateTimer posts. It checks the values
 * for on-demand, live and DVR media, and that an ad break with limit 1 or an error stops the
 * polling until a later play event resumes it.
 */
package jwplayer.bridge;

import static org.junit.Assert.assertEquals;

import api.DefaultPlayerApi;
import eventtypes.TimeEventType;
import listeners.FilterAcceptListener;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import player.Start;

/** TimeUpdateTimer posts TIME every 50 ms while media plays, and stops for ads and errors. */
@RunWith(RobolectricTestRunner.class)
public class TimeUpdateTest {
    /**
     * JUnit creates a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> times = new ArrayList<>();

    private DefaultPlayerApi start() throws Exception {
        Start.launch();
        DefaultPlayerApi p = Start.player();
        p.timeEvents.addListener(TimeEventType.TIME, (FilterAcceptListener) t -> times.add(t.getMinValue() + "/" + t.getMaxValue()));
        Start.event("playlist", "{\"playlist\":[{\"file\":\"v.mp4\"}]}");
        Start.event("playlistItem", "{\"index\":0,\"item\":{\"file\":\"v.mp4\",\"duration\":60}}");
        return p;
    }

    /** Runs the main looper 50 ms on; returns the TIME events since the last tick. */
    private String tick() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        String out = String.join(" ", times);
        times.clear();
        return out;
    }

    @Test
    public void postsTimeEvery50msInSecondsForVodLiveAndDvr() throws Exception {
        DefaultPlayerApi p = start();
        Start.event("play", "{\"oldstate\":\"idle\"}");
        // The first tick yields two events, at 0.0 and 0.05 seconds, and each later tick one
        // event; the max is the item's 60-second duration.
        assertEquals("0.0/60.0 0.05/60.0", tick());
        assertEquals("0.1/60.0", tick());
        // With isLive the max becomes -1.0. Adding isDvr with dvrStart 90000 gives the expected
        // 30.0/-60.0.
        p.model.isLive = true;
        assertEquals("0.0/-1.0", tick());
        p.model.isDvr = true;
        p.model.dvrStart = 90000;
        assertEquals("30.0/-60.0", tick());
    }

    @Test
    public void stopsForAnAdOrAnErrorAndResumesWhenPolledAgain() throws Exception {
        start();
        Start.event("play", "{\"oldstate\":\"idle\"}");
        Start.event("adBreakStart", "{\"limit\":2}");
        // Only limit 1 stops polling. A play event while the ad runs, or adBreakEnd alone, does
        // not restart it; the next play after the break does. An error also stops polling until
        // play arrives with oldstate error.
        assertEquals("other limits keep polling", 2, tick().split(" ").length);
        Start.event("adBreakStart", "{\"limit\":1}");
        assertEquals("", tick());
        Start.event("play", "{\"oldstate\":\"paused\"}");
        assertEquals("no polls while the ad plays", "", tick());
        Start.event("adBreakEnd", "{\"offset\":1}");
        assertEquals("", tick());
        Start.event("play", "{\"oldstate\":\"paused\"}");
        assertEquals(2, tick().split(" ").length);

        Start.event("error", "{\"message\":\"boom\",\"code\":5}");
        assertEquals("", tick());
        Start.event("play", "{\"oldstate\":\"error\"}");
        assertEquals(2, tick().split(" ").length);
    }
}
