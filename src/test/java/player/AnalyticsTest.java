/*
 * Sends time updates through Start.time and reads the analytics tracker's hits and the Firebase
 * events. For on-demand media it checks the milestone and duration hits. For a live stream, given
 * as duration -1, it checks for a single livestream hit and a single Firebase video_start with the
 * program's details. hits() also asserts that every hit carries the same category and label.
 */
package player;

import static org.junit.Assert.assertEquals;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.graytv.source.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Time updates from the page send progress hits. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /** Each hit as "action/value". */
    private static List<String> hits() {
        // &ec, &ea, &el and &ev are the Google Analytics keys for category, action, label and
        // value. Each hit is reduced to "action/value".
        List<String> out = new ArrayList<>();
        for (Object hit : MainActivity.tracker.getHits()) {
            Map m = (Map) hit;
            assertEquals("video_progress", m.get("&ec"));
            assertEquals("Evening News_news-7", m.get("&el"));
            out.add(m.get("&ea") + "/" + m.get("&ev"));
        }
        return out;
    }

    @Test
    public void onDemandSendsEachMilestoneOnceAndADurationHitEvery15DistinctSeconds() throws Exception {
        Start.launch();
        // With a 40-second duration, the 25, 50 and 75 percent milestones fall at 10, 20 and 30
        // seconds. Forty distinct seconds yield two duration hits of 15. The final call at 39.7
        // adds no second completion.
        for (int second = 1; second <= 40; second++) {
            Start.time(second, 40);
            Start.time(second + 0.2, 40); // same whole second: counted once
        }
        Start.time(39.7, 40);
        assertEquals(Arrays.asList("video_start/0", "video_progress_25/25", "video_duration/15",
                "video_progress_50/50", "video_duration/15", "video_progress_75/75", "video_complete/100"), hits());
    }

    @Test
    public void liveStreamSendsLivestreamAndFirebaseStartOnce() throws Exception {
        Start.launch();
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // The Firebase instance keeps events recorded before this test, so only the events after
        // the count taken here are checked.
        int before = firebase.getEvents().size();
        // A duration of -1 marks a live stream. Two updates give one livestream hit and one
        // Firebase start.
        Start.time(3, -1);
        Start.time(4, -1);
        assertEquals(Arrays.asList("video_livestream/0"), hits());
        List events = firebase.getEvents().subList(before, firebase.getEvents().size());
        assertEquals(1, events.size());
        FirebaseAnalytics.Event start = (FirebaseAnalytics.Event) events.get(0);
        assertEquals("video_start", start.name);
        assertEquals("Livestream", start.params.getString("video_type"));
        assertEquals("Evening News_news-7", start.params.getString("content_name"));
        assertEquals("Early Show", start.params.getString("video_program_title"));
    }
}
