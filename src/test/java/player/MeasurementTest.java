/*
 * Checks that the player's page events reach the streaming measurement session in order. The test
 * launches the app, drives content playback, a pause, a seek and a short ad, then releases every
 * player view. It reads the session, a static field shared across launches, through Start. It
 * compares only the calls recorded after its own start, so earlier activity in the same JVM does
 * not change the result. adLength plays one ad and returns the ad metadata's length label.
 */
package player;

import static org.junit.Assert.assertEquals;

import com.comscore.Analytics;
import com.comscore.streaming.AdvertisementMetadata;
import com.comscore.streaming.ContentMetadata;
import com.comscore.streaming.StreamingAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player's events drive the streaming measurement session. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    /** Calls recorded since index from, metadata shortened to its kind. */
    private static List<String> calls(int from) throws Exception {
        List<String> out = new ArrayList<>();
        // The session's event list keeps growing across launches, so only the tail from the
        // caller's baseline index is read.
        for (Object event : Start.session().getEvents().subList(from, Start.session().getEvents().size())) {
            // Each event's text is cut at its first brace, so the metadata payload is dropped and
            // entries such as "setMetadata content" remain.
            out.add(event.toString().replaceAll("\\{.*", ""));
        }
        return out;
    }

    private static String adLength(double duration) throws Exception {
        // The ad's duration is given in seconds; the value passed here is what the returned length
        // label is derived from.
        Start.event("adTime", "{\"position\":1,\"duration\":" + duration + "}");
        Start.event("adPlay", "{}");
        AdvertisementMetadata metadata = (AdvertisementMetadata) Start.session().getMetadata();
        assertEquals(211, metadata.getMediaType());
        return (String) metadata.getCustomLabels().get("ns_st_cl");
    }

    @Test
    public void startPlayPauseSeekAdsAndReleaseReachTheSession() throws Exception {
        int views = Analytics.getViewEvents().size();
        // The session is null before any launch in this JVM, so the baseline counts fall back to
        // zero.
        int sessions = Start.session() == null ? 0 : Start.session().getSessionCount();
        int from = Start.session() == null ? 0 : Start.session().getEvents().size();
        Start.launch();
        assertEquals(views + 1, Analytics.getViewEvents().size());
        Map labels = (Map) Analytics.getViewEvents().get(views);
        assertEquals("news-7", labels.get("ns_st_ci"));
        assertEquals("Evening News", labels.get("ns_st_pr"));
        assertEquals("Test Station", labels.get("c3"));
        assertEquals(sessions + 1, Start.session().getSessionCount());

        Start.event("play", "{\"oldstate\":\"buffering\"}");
        ContentMetadata content = (ContentMetadata) Start.session().getMetadata();
        assertEquals(113, content.getMediaType());
        assertEquals("news-7", content.getCustomLabels().get("ns_st_ci"));
        Start.event("pause", "{\"oldstate\":\"playing\",\"pauseReason\":\"interaction\"}");
        Start.event("seek", "{\"position\":10,\"offset\":20}");
        // A 30.7 s ad is expected to give the label "30000", whole seconds in milliseconds.
        assertEquals("30000", adLength(30.7));
        Start.event("adPause", "{}");
        Start.event("adComplete", "{}");
        // adComplete alone leaves the session ENDED, before any player is released.
        assertEquals(StreamingAnalytics.ENDED, Start.session().getState());
        PlayerView.releaseAll();
        // The two trailing "end" entries come from the ad's completion and from releaseAll.
        assertEquals(Arrays.asList("createPlaybackSession", "setMetadata content", "play", "pause", "seekStart",
                "setMetadata ad", "play", "pause", "end", "end"), calls(from));
    }
}
