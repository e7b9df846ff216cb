/*
 * Drives the control bar and the centre controls with page events and taps, and reads the scripts
 * the player sends back. start() launches the app and loads a one-item playlist without playing.
 * text() finds views by their exact text, click() returns the scripts a click sent, and tap()
 * clicks the controls' touch area. The tests cover the auto-hide delay, how the duration picks
 * live, DVR or VOD, the seek threshold and buffer bar, percent cues, ad breaks, page state events,
 * playlist buttons, ten-second skips and stopping.
 */
package player.state;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import api.DefaultPlayerApi;
import chapters.Cue;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import player.Start;
import ui.UiCoordinator;

/** The control bar and centre controls, driven by the page's events and by taps. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    /**
     * The item's duration of 120 s and its title and description are what the tests expect to see
     * formatted in the bars.
     */
    static final String ITEM = "{\"index\":0,\"item\":{\"title\":\"Evening News\",\"description\":\"Tonight\",\"file\":\"a\",\"duration\":120}}";

    /**
     * Launches the app and the page loads a one-item playlist. Not played: once playing, the time
     * poll would mix the media engine's time with the time events a test sends.
     */
    static DefaultPlayerApi start() throws Exception {
        Start.launch();
        Start.event("playlist", "{\"playlist\":[{\"file\":\"a\"}]}");
        Start.event("playlistItem", ITEM);
        return Start.player();
    }

    static void play() {
        Start.event("play", "{\"oldstate\":\"idle\"}");
    }

    /** The first TextView (or Button, RadioButton) under root showing exactly this text, or null. */
    static TextView text(View root, String text) {
        // contentEquals compares any CharSequence, so styled text still matches when its
        // characters are equal.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // The search is depth-first in child order, so the first match in layout order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the view and returns the scripts it sent to the page. */
    static List click(View view) {
        int before = Start.player().getScripts().size();
        // The idle delivers the work the click posted, so the scripts it causes fall inside the
        // returned slice.
        view.performClick();
        Start.idle();
        List scripts = Start.player().getScripts();
        return scripts.subList(before, scripts.size());
    }

    static void tap(DefaultPlayerApi p) {
        // The first child of the controls view is their touch area.
        click(p.controlsView.getChildAt(0));
    }

    @Test
    public void timeUpdateFillsTheBarAndATapShowsControlsThatHideAfterTheDelay() throws Exception {
        DefaultPlayerApi p = start();
        Start.time(40, 120);
        // 40 of 120 seconds is shown as "0:40" and "/ 2:00".
        assertEquals(VISIBLE, text(p.controlbarView, "0:40").getVisibility());
        assertEquals(VISIBLE, text(p.controlbarView, "/ 2:00").getVisibility());
        play();
        // Before playback the bar is visible; the play event hides it.
        assertEquals(GONE, p.controlbarView.getVisibility());
        tap(p);
        assertEquals(VISIBLE, p.controlbarView.getVisibility());
        assertEquals(VISIBLE, p.centerView.getVisibility());
        assertEquals(VISIBLE, text(p.centerView, "Evening News").getVisibility());
        assertEquals("Tonight", text(p.overlayView, "Tonight").getText().toString());
        // Half a second before the hide delay the bar is still up; the remaining 500 ms hide it.
        ShadowLooper.idleMainLooper(UiCoordinator.HIDE_DELAY_MS - 500, MILLISECONDS);
        assertEquals(VISIBLE, p.controlbarView.getVisibility());
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        assertEquals(GONE, p.controlbarView.getVisibility());
        assertEquals(GONE, p.centerView.getVisibility());
    }

    @Test
    public void durationDecidesLiveDvrOrVodAndSeekingOpensAtTheThreshold() throws Exception {
        DefaultPlayerApi p = start();
        View bar = p.controlbarView;
        SeekBar seekBar = (SeekBar) p.controlbarView.getChildAt(1);
        // A duration of -1 shows LIVE with the seek bar enabled.
        Start.time(5, -1);
        assertEquals(VISIBLE, text(bar, "LIVE").getVisibility());
        assertTrue("live is always seekable", seekBar.isEnabled());
        Start.time(29, 120);
        assertEquals(GONE, text(bar, "LIVE").getVisibility());
        // At 29 of 120 s the seek bar stays disabled; it opens at the 30 s threshold.
        assertFalse("VOD opens at 30 s without a seek window", seekBar.isEnabled());
        Start.time(30, 120);
        assertTrue(seekBar.isEnabled());
        Start.event("bufferChange", "{\"bufferPercent\":50,\"duration\":120}");
        // 50 percent buffered of a 120 s duration fills the secondary progress to 60.
        assertEquals(60, seekBar.getSecondaryProgress());
        Start.time(-20, -120);
        assertEquals(VISIBLE, text(bar, "Go live").getVisibility());
        assertEquals(120, seekBar.getMax());
        // A negative duration makes a DVR window of 120 s; position -20 places the progress at 120
        // - 20 = 100.
        assertEquals("20 s behind the edge of a 120 s window", 100, seekBar.getProgress());
        Start.event("seekRange", "{\"threshold\":60}");
        // After a seekRange event with threshold 60, Go live sends a seek to 60.0.
        assertTrue(click(text(bar, "Go live")).contains("playerInstance.seek(60.0);"));
        Start.time(50, 120);
        assertEquals(GONE, text(bar, "Go live").getVisibility());
        // Back to a 120 s duration at 50 s, the bar is closed because 50 is below the 60 s
        // threshold.
        assertFalse("the window's threshold replaces 30 s", seekBar.isEnabled());
    }

    @Test
    public void percentCuesBecomeSecondsOfTheDurationAndANewItemClearsThem() throws Exception {
        DefaultPlayerApi p = start();
        Start.time(0, 200);
        // The cues are fed to the relay directly, as the page would, and the idle delivers them.
        p.cuesRelay.getCues("[{\"begin\":\"25%\",\"end\":\"50%\",\"text\":\"Two\"},{\"begin\":\"90\",\"text\":\"Three\"}]");
        Start.idle();
        Cue cue = (Cue) ((List) p.playback.getCuesData().getValue()).get(0);
        assertEquals("50.0", cue.getBegin());
        // Against a 200 s duration, 25% becomes 50.0 and 50% becomes 100.0 seconds.
        assertEquals("100.0", cue.getEnd());
        assertTrue(click(text(p.controlsView, "0:50  Two")).contains("playerInstance.seek(50.0);"));
        // A begin without a percent sign stays in seconds, so 90 is labelled "1:30".
        assertEquals(VISIBLE, text(p.controlsView, "1:30  Three").getVisibility());
        Start.event("playlistItem", ITEM);
        // Loading an item again clears the chapter rows, so the label is no longer found.
        assertEquals(null, text(p.controlsView, "1:30  Three"));
    }

    @Test
    public void adBreakHidesTheControlsAndTapsCannotShowThemUntilItEnds() throws Exception {
        DefaultPlayerApi p = start();
        View seekBar = p.controlbarView.getChildAt(1);
        // The skip row is the parent of the +10s button, so hiding it hides the whole row.
        View skipRow = (View) text(p.centerView, "+10s").getParent();
        tap(p);
        Start.event("adBreakStart", "{\"limit\":3}");
        assertEquals(GONE, p.controlbarView.getVisibility());
        assertEquals(GONE, seekBar.getVisibility());
        assertEquals(GONE, skipRow.getVisibility());
        tap(p);
        // Taps during the break cannot bring the controls back.
        assertEquals(GONE, p.controlbarView.getVisibility());
        Start.event("adBreakEnd", "{\"offset\":0}");
        tap(p);
        assertEquals(VISIBLE, p.controlbarView.getVisibility());
        assertEquals(VISIBLE, seekBar.getVisibility());
        assertEquals(VISIBLE, skipRow.getVisibility());
        tap(p);
        assertEquals("a second tap hides them", GONE, p.centerView.getVisibility());
    }

    @Test
    public void pageEventsMoveTheElementsThatMeanThem() throws Exception {
        DefaultPlayerApi p = start();
        play();
        // Keep-screen-on set on the centre view while playing keeps the display awake.
        assertTrue("the screen stays on while playing", p.centerView.getKeepScreenOn());
        Start.event("fullscreen", "{\"fullscreen\":true}");
        assertEquals(VISIBLE, text(p.controlbarView, "Exit fullscreen").getVisibility());
        assertEquals(VISIBLE, text(p.centerView, "Exit fullscreen").getVisibility());
        // In fullscreen the chapters list takes 70 percent of the width.
        assertEquals(0.7f, ((ConstraintLayout.LayoutParams) p.controlsView.chapters.getLayoutParams()).matchConstraintPercentWidth, 0);
        Start.event("mute", "{\"mute\":true}");
        assertEquals(VISIBLE, text(p.controlbarView, "Muted").getVisibility());
        assertEquals(VISIBLE, text(p.centerView, "Muted").getVisibility());
        Start.event("mute", "{\"mute\":false}");
        assertEquals(GONE, text(p.controlbarView, "Muted").getVisibility());
        assertEquals(GONE, text(p.centerView, "Muted").getVisibility());
        Start.event("cast", "{\"available\":true,\"active\":true}");
        assertEquals(VISIBLE, text(p.centerView, "Casting").getVisibility());
        Start.event("seek", "{\"position\":3,\"offset\":42}");
        assertEquals(VISIBLE, text(p.centerView, "Seeking").getVisibility());
        Start.event("seeked", "{\"position\":42}");
        assertEquals(GONE, text(p.centerView, "Seeking").getVisibility());
        Start.event("captionsList", "{\"tracks\":[{\"label\":\"Off\",\"kind\":3},{\"label\":\"English\",\"kind\":3}]}");
        // A captions list with two tracks shows the CC button.
        assertEquals(VISIBLE, text(p.controlbarView, "CC").getVisibility());
    }

    @Test
    public void aPlaylistShowsNextPreviousAndThePlaylistButton() throws Exception {
        DefaultPlayerApi p = start();
        Start.event("playlist", "{\"playlist\":[{\"file\":\"a\"},{\"file\":\"b\"}]}");
        Start.event("playlistItem", "{\"index\":1,\"item\":{\"file\":\"b\"}}");
        // At index 1 of two items both Next and Previous show, along with the playlist button.
        assertEquals(VISIBLE, text(p.centerView, "Next").getVisibility());
        assertEquals(VISIBLE, text(p.centerView, "Previous").getVisibility());
        assertEquals(VISIBLE, text(p.controlbarView, "Playlist").getVisibility());
        click(text(p.controlbarView, "Playlist"));
        // The overlay shows its Playlist heading even when the player is not fullscreen.
        assertEquals("its heading, out of fullscreen too", VISIBLE, text(p.playlistView, "Playlist").getVisibility());
        Start.event("playlistItem", ITEM);
        // Returning to index 0 hides Previous, since no earlier item exists.
        assertEquals(GONE, text(p.centerView, "Previous").getVisibility());
    }

    @Test
    public void seekButtonsStepTenSecondsAndStopLeavesFullscreen() throws Exception {
        DefaultPlayerApi p = start();
        Start.time(40, 120);
        tap(p);
        // From 40 s, +10s seeks to 50.0 and -10s to 30.0.
        assertTrue(click(text(p.centerView, "+10s")).contains("playerInstance.seek(50.0);"));
        assertTrue(click(text(p.centerView, "-10s")).contains("playerInstance.seek(30.0);"));
        click(text(p.controlbarView, "Fullscreen"));
        // The fullscreen click makes the player active, and stopping it makes it inactive and
        // sends stop to the page.
        assertTrue(p.isActive());
        p.playback.stopPlayback();
        assertFalse(p.isActive());
        assertTrue(p.getScripts().contains("playerInstance.stop();"));
    }
}
