/*
 * Checks the activity's volume control stream after the playlist loads: beforePlay switches the
 * volume keys to the music stream, and pause or complete returns them to the default stream.
 */
package jwplayer.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.Start;

/** Before play the volume keys control media volume; pause and complete hand them back. */
@RunWith(RobolectricTestRunner.class)
public class VolumeKeysTest {
    @Test
    public void volumeKeysControlMediaFromBeforePlayUntilPauseOrComplete() throws Exception {
        Activity activity = Start.launch();
        Start.event("playlist", "{\"playlist\":[{\"file\":\"v.mp4\"}]}");
        String[][] ends = {
            {"pause", "{\"oldstate\":\"playing\",\"pauseReason\":\"interaction\"}"},
            {"complete", "{}"},
        };
        // beforePlay is sent again before each ending event, so both pause and complete are shown
        // to hand the keys back. The end event's name is the assertion message.
        for (String[] end : ends) {
            Start.event("beforePlay", "{}");
            assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
            Start.event(end[0], end[1]);
            assertEquals(end[0], AudioManager.USE_DEFAULT_STREAM_TYPE, activity.getVolumeControlStream());
        }
    }
}
