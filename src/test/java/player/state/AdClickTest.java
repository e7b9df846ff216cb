/*
 * Drives the ad-click state as wired at launch: break start and end switch the ad-playing and
 * controls flags, the controls' touch area and the ad layer. A tap on the laid-out screen during a
 * break sends displayClick to the page. The learn-more button sends displayClick as well, and a
 * new playlist item ends ad playing and hides the ad layer.
 */
package player.state;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import api.DefaultPlayerApi;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.Start;

/** AdClickViewModel as the start wires it, with ad breaks and taps on the laid-out screen. */
@RunWith(RobolectricTestRunner.class)
public class AdClickTest {
    private static int clicks() {
        // Only exact copies of the displayClick trigger script are counted, so other scripts sent
        // meanwhile do not affect the difference.
        return Collections.frequency(Start.player().getScripts(), "playerInstance.trigger('displayClick', {});");
    }

    /** The ad-playing flag, the controls flag, the controls' touch area and the ad layer. */
    private static String flags(DefaultPlayerApi player) {
        return player.adClick.getAdPlaying().getValue() + " " + player.adClick.getControlsVisible().getValue() + " "
                + player.controlsView.getChildAt(0).isEnabled() + " " + (player.adsView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void tapDuringAnAdSendsDisplayClickAndBreakStartEndSwitchTheFlags() throws Exception {
        Start.launch();
        DefaultPlayerApi player = Start.player();
        Start.event("adBreakStart", "{\"limit\":3}");
        // During a break the ad flag is on, the controls flag off, the touch area disabled and the
        // ad layer shown.
        assertEquals("true false false true", flags(player));
        // Without a layout the views have no size, and the touch at the centre would hit nothing.
        View root = Start.layout();
        int before = clicks();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 640, 360, 0));
        // Down and up 50 ms apart at the centre of the 1280x720 window form a single tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 640, 360, 0));
        Start.idle();
        assertEquals("displayClick sent", before + 1, clicks());

        Start.event("adBreakEnd", "{\"offset\":0}");
        assertEquals("false true true false", flags(player));
    }

    @Test
    public void learnMoreClicksThroughAndANewItemEndsAdPlaying() throws Exception {
        Start.launch();
        DefaultPlayerApi player = Start.player();
        Start.event("adBreakStart", "{\"limit\":3}");
        int before = clicks();
        ((ViewGroup) ((ViewGroup) player.adsView.getChildAt(0)).getChildAt(0)).getChildAt(3).performClick();
        assertEquals("learn more", before + 1, clicks());

        Start.item("{\"file\":\"m\"}");
        assertEquals(Boolean.FALSE, player.adClick.getAdPlaying().getValue());
        assertEquals(View.GONE, player.adsView.getVisibility());
    }
}
