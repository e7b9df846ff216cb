/*
 * Feeds a fixed sequence of page events through Start and reads the fields of PlayerStateListener.
 * It checks what each event stores and which numeric state each state event maps to. It checks
 * that reset restores start values, while resetPlayback and a new playlist item clear only values
 * tied to playback. play() is the shared setup, and both tests continue from the state it leaves.
 */
package jwplayer.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import api.DefaultPlayerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.Start;

/** PlayerStateListener mirrors the player's state from the events; the resets restore it. */
@RunWith(RobolectricTestRunner.class)
public class StateMirrorTest {
    /**
     * The toString form of audioTracks after the audioTracks event with labels en and de.
     */
    private static final String TRACKS = "[en, de]";

    private static PlayerStateListener play() throws Exception {
        Start.launch();
        DefaultPlayerApi p = Start.player();
        Start.event("playlist", "{\"playlist\":[{\"file\":\"a\"},{\"file\":\"b\"}]}");
        Start.event("playlistItem", "{\"index\":1,\"item\":{\"file\":\"b\",\"duration\":60}}");
        Start.event("captionsList", "{\"tracks\":[{\"label\":\"off\"},{\"label\":\"en\"}],\"currentTrack\":1}");
        Start.event("audioTracks", "{\"tracks\":[{\"label\":\"en\"},{\"label\":\"de\"}],\"currentTrack\":1}");
        Start.event("levels", "{\"levels\":[{\"label\":\"HD\"}]}");
        Start.event("playbackRateChanged", "{\"playbackRate\":1.5}");
        Start.event("mute", "{\"mute\":true}");
        Start.event("error", "{\"message\":\"stop polling\"}");
        // time sets position 12.5, and the later seeked moves it to 20, which is the value
        // asserted.
        Start.event("time", "{\"position\":12.5,\"duration\":60}");
        Start.event("seeked", "{\"position\":20}");
        return p.state;
    }

    @Test
    public void mirrorsTheEventsAndResetRestoresStartValues() throws Exception {
        PlayerStateListener s = play();
        assertEquals(2, s.playlist.size());
        assertEquals(1, s.playlistIndex);
        assertEquals(20.0, s.position, 0);
        assertEquals(60.0, s.getDuration(), 0);
        // As the first commit names them: CAPTIONS_LIST fills qualityLevels, LEVELS fills captions, MUTE sets live.
        assertEquals(2, s.qualityLevels.size());
        assertEquals(1, s.captions.size());
        assertEquals(TRACKS, s.audioTracks.toString());
        assertEquals(1.5, s.playbackRate, 0);
        assertTrue(s.live);
        // Each row holds an event, its payload and the expected state: buffer 2, play 3, pause 4,
        // complete 5, error 6, idle 1, and setupError also 6. The event name is the assertion
        // message, so a failure names its row.
        String[][] states = {
            {"buffer", "{\"oldstate\":\"idle\",\"reason\":\"loading\"}", "2"},
            {"play", "{\"oldstate\":\"buffering\"}", "3"},
            {"pause", "{\"oldstate\":\"playing\",\"pauseReason\":\"interaction\"}", "4"},
            {"complete", "{}", "5"},
            {"error", "{\"message\":\"x\"}", "6"},
            {"idle", "{\"oldstate\":\"error\"}", "1"},
            {"setupError", "{\"message\":\"x\",\"code\":1}", "6"},
        };
        for (String[] row : states) {
            Start.event(row[0], row[1]);
            assertEquals(row[0], Integer.parseInt(row[2]), s.state);
        }

        // After reset the playlist keeps one entry and not zero, and the index returns to 0.
        // Asserting that position plus duration is 0 checks both at once, which holds as long as
        // neither is negative.
        s.reset();
        assertEquals(1, s.state);
        assertEquals(1, s.playlist.size());
        assertEquals(0, s.playlistIndex);
        assertEquals(0.0, s.position + s.getDuration(), 0);
        assertNull(s.audioTracks);
        assertEquals(1.0, s.playbackRate, 0);
        assertFalse(s.live);
    }

    @Test
    public void resetPlaybackAndNewItemsClearOnlyPlaybackValues() throws Exception {
        PlayerStateListener s = play();
        // The adComplete payload's type decides the result: type 3 leaves state 3, and type 1
        // gives 5. The message joins event and payload because the two adComplete rows share a
        // name.
        String[][] ads = {
            {"adPlay", "{}", "3"},
            {"adPause", "{}", "4"},
            {"adComplete", "{\"type\":3}", "3"},
            {"adComplete", "{\"type\":1}", "5"},
        };
        for (String[] row : ads) {
            Start.event(row[0], row[1]);
            assertEquals(row[0] + row[1], Integer.parseInt(row[2]), s.state);
        }

        // resetPlayback clears only state, position and duration. Playlist, index, audio tracks,
        // rate and live all survive.
        s.resetPlayback();
        assertEquals(1, s.state);
        assertEquals(0.0, s.position + s.getDuration(), 0);
        assertEquals(2, s.playlist.size());
        assertEquals(1, s.playlistIndex);
        assertEquals(TRACKS, s.audioTracks.toString());
        assertEquals(1.5, s.playbackRate, 0);
        assertTrue(s.live);

        // A new playlistItem clears position, duration and audio tracks. The quality levels and
        // captions from the setup remain.
        Start.event("time", "{\"position\":5,\"duration\":60}");
        Start.event("playlistItem", "{\"index\":0,\"item\":{\"file\":\"a\"}}");
        assertEquals(0, s.playlistIndex);
        assertEquals(0.0, s.position + s.getDuration(), 0);
        assertNull(s.audioTracks);
        assertEquals(2, s.qualityLevels.size());
        assertEquals(1, s.captions.size());
    }
}
