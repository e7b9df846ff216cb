package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ads.RectItem;
import app.ads.ScoredItem;
import app.ads.TypedItem;
import app.ads.WindowItem;

import com.comscore.Analytics;
import com.comscore.streaming.AdvertisementMetadata;
import com.comscore.streaming.ContentMetadata;
import com.comscore.streaming.StreamingAnalytics;

import eventtypes.AdEventType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job A3: the player's events drive the streaming measurement session. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    /** The shared session; no accessor exposes it. */
    private static StreamingAnalytics session() throws Exception {
        Field field = PlayerView.class.getDeclaredField("analytics");
        field.setAccessible(true);
        return (StreamingAnalytics) field.get(null);
    }

    /** Calls recorded since index from, metadata shortened to its kind. */
    private static List<String> calls(int from) throws Exception {
        List<String> out = new ArrayList<>();
        for (Object event : session().getEvents().subList(from, session().getEvents().size())) {
            out.add(event.toString().replaceAll("\\{.*", ""));
        }
        return out;
    }

    private static void ad(AdEventType type, Object item) {
        Start.player().adEvents.postEvent(type, (app.ads.BaseItem) item);
        Start.idle();
    }

    private static String adLength(double width) throws Exception {
        if (width >= 0) {
            ad(AdEventType.AD_TIME, new RectItem(Start.player(), 0, "", width, 0, 0, ""));
        }
        ad(AdEventType.AD_PLAY, new ScoredItem(Start.player(), "", 0, 0, "", null, 0));
        AdvertisementMetadata metadata = (AdvertisementMetadata) session().getMetadata();
        assertEquals(211, metadata.getMediaType());
        return (String) metadata.getCustomLabels().get("ns_st_cl");
    }

    @Test
    public void startPlayPauseSeekAdsAndReleaseReachTheSession() throws Exception {
        int views = Analytics.getViewEvents().size();
        int sessions = session() == null ? 0 : session().getSessionCount();
        int from = session() == null ? 0 : session().getEvents().size();
        Start.launch();
        assertEquals(views + 1, Analytics.getViewEvents().size());
        Map labels = (Map) Analytics.getViewEvents().get(views);
        assertEquals("news-7", labels.get("ns_st_ci"));
        assertEquals("Evening News", labels.get("ns_st_pr"));
        assertEquals("Test Station", labels.get("c3"));
        assertEquals(sessions + 1, session().getSessionCount());

        Start.event("play", "{\"oldstate\":\"buffering\"}");
        ContentMetadata content = (ContentMetadata) session().getMetadata();
        assertEquals(113, content.getMediaType());
        assertEquals("news-7", content.getCustomLabels().get("ns_st_ci"));
        Start.event("pause", "{\"oldstate\":\"playing\",\"pauseReason\":\"interaction\"}");
        Start.event("seek", "{\"position\":10,\"offset\":20}");
        assertEquals("30000", adLength(30.7));
        ad(AdEventType.AD_PAUSE, new WindowItem(Start.player(), "", 0, 0, "", 0));
        ad(AdEventType.AD_COMPLETE, new TypedItem(Start.player(), 0, "", ""));
        assertEquals(StreamingAnalytics.ENDED, session().getState());
        PlayerView.releaseAll();
        assertEquals(Arrays.asList("createPlaybackSession", "setMetadata content", "play", "pause", "seekStart",
                "setMetadata ad", "play", "pause", "end", "end"), calls(from));
    }

    @Test
    public void adLengthComesFromTheLastAdTimeAndIsZeroWithoutOne() throws Exception {
        Start.launch();
        assertEquals("0", adLength(-1));
        ad(AdEventType.AD_TIME, new RectItem(Start.player(), 0, "", 12.5, 0, 0, ""));
        assertEquals("45000", adLength(45.0));
    }
}
