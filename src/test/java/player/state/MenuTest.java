/*
 * Checks the settings menu opened from the control bar. Opening it while content plays pauses that
 * content, and picking a speed applies the rate, closes the menu and resumes. For live content
 * with no caption or audio tracks, the Settings button is hidden; caption and audio track events
 * bring back their submenus, and a new playlist item closes the menu. The ControlsTest helpers
 * find a view by its label and return the scripts a click sent to the page.
 */
package player.state;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static player.state.ControlsTest.click;
import static player.state.ControlsTest.text;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import api.DefaultPlayerApi;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.Start;

/** The settings menu opened from the control bar. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void settingsPausesPlayingContentAndAPickAppliesClosesAndResumes() throws Exception {
        DefaultPlayerApi p = ControlsTest.start();
        ControlsTest.play();
        assertEquals(VISIBLE, text(p.controlbarView, "Settings").getVisibility());
        // The click's returned scripts show whether opening the menu paused playback.
        assertTrue(click(text(p.controlbarView, "Settings")).contains("playerInstance.pause();"));
        assertEquals(VISIBLE, p.menuView.getVisibility());
        // The speed entry has to be opened first, because its rate options only appear on that
        // submenu.
        click(text(p.menuView, "Playback speed"));
        List scripts = click(text(p.menuView, "1.5x"));
        assertEquals(GONE, p.menuView.getVisibility());
        assertTrue(scripts.toString(), scripts.contains("playerInstance.setPlaybackRate(1.5);"));
        assertTrue(scripts.toString(), scripts.contains("playerInstance.play();"));
        // After a pick, the top page shows the applied rate as "Speed 1.5x".
        assertEquals(VISIBLE, text(p.menuView, "Speed 1.5x").getVisibility());
        Start.event("fullscreen", "{\"fullscreen\":true}");
        // After a fullscreen event the settings container's horizontal bias is expected to be
        // exactly 0.5, with a delta of 0.
        View pages = p.menuView.findViewById(R.id.settings_container);
        assertEquals("side by side in fullscreen", 0.5f, ((ConstraintLayout.LayoutParams) pages.getLayoutParams()).horizontalBias, 0);
    }

    @Test
    public void menuButtonFollowsTheSubmenusAndANewItemClosesTheMenu() throws Exception {
        Start.launch();
        DefaultPlayerApi p = Start.player();
        Start.event("playlist", "{\"playlist\":[{\"file\":\"a\"}]}");
        // Without playback there is nothing to pause on open, and going Back from the top page
        // closes the menu without resuming.
        assertFalse("not playing: nothing to pause", click(text(p.controlbarView, "Settings")).contains("playerInstance.pause();"));
        assertFalse("nor to resume", click(text(p.menuView, "Back")).contains("playerInstance.play();"));
        assertEquals(GONE, p.menuView.getVisibility());
        // A duration of -1 marks the content as live, which removes the rates; with no tracks yet,
        // Settings has no submenu left and is hidden.
        Start.time(0, -1);
        assertEquals("live: no rates, no submenu", GONE, text(p.controlbarView, "Settings").getVisibility());
        // Two caption tracks and two audio tracks each give the menu a submenu again.
        Start.event("captionsList", "{\"tracks\":[{\"label\":\"en\"},{\"label\":\"fr\"}],\"currentTrack\":0}");
        Start.event("audioTracks", "{\"tracks\":[{\"label\":\"English\"},{\"label\":\"Deutsch\"}],\"currentTrack\":0}");
        click(text(p.controlbarView, "Settings"));
        // In live content the speed entry is absent, so the lookup returns null.
        assertEquals(null, text(p.menuView, "Playback speed"));
        click(text(p.menuView, "Captions"));
        assertEquals(VISIBLE, text(p.menuView, "fr").getVisibility());
        // Back returns to the top page, where the Audio entry can be found.
        click(text(p.menuView, "Back"));
        click(text(p.menuView, "Audio"));
        assertEquals(VISIBLE, text(p.menuView, "Deutsch").getVisibility());
        // A new playlist item closes the open menu.
        Start.event("playlistItem", ControlsTest.ITEM);
        assertEquals(GONE, p.menuView.getVisibility());
    }
}
