/*
 * Checks the playback-rate submenu. With the default config it offers five rates, checks the
 * current one, and sets the rate on a pick. The rates are hidden for live content, each new item
 * offers them again until its time update marks it live, and a rate change reported by the page
 * selects that rate and offers the rates again.
 */
package player.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static player.state.ControlsTest.click;
import static player.state.ControlsTest.text;

import android.widget.RadioButton;

import api.DefaultPlayerApi;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.Start;

/** The playback-rate submenu. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRateTest {
    @Test
    public void configuredRatesOfferedCurrentCheckedPickSetsTheRateLiveHidesThem() throws Exception {
        Start.launch(); // its setup() runs PlaybackRateViewModel.initialize with the default config
        DefaultPlayerApi p = Start.player();
        PlaybackRateViewModel rates = p.rates;
        // Rates are held as strings in order, e.g. 1 is kept as "1.0".
        assertEquals(Arrays.asList("0.5", "1.0", "1.25", "1.5", "2.0"), rates.getMenuItems().getValue());
        assertEquals("1.0", rates.selection.getValue());
        // The radio button for the current rate is checked in the menu.
        assertTrue(((RadioButton) text(p.menuView, "1.0x")).isChecked());
        assertEquals(Boolean.TRUE, rates.getAvailability().getValue());
        // A duration of -1 marks live content, and the rates become unavailable.
        Start.time(0, -1);
        assertEquals(Boolean.FALSE, rates.getAvailability().getValue());
        // The option can still be clicked in the menu view while the rates are hidden, and it
        // sends the rate to the page.
        assertTrue(click(text(p.menuView, "1.25x")).contains("playerInstance.setPlaybackRate(1.25);"));
        assertEquals("1.25", rates.selection.getValue());
        // The selection and the checked button both follow the pick.
        assertTrue(((RadioButton) text(p.menuView, "1.25x")).isChecked());
    }

    @Test
    public void eachLiveItemHidesTheRatesAndARateChangeOffersThem() throws Exception {
        Start.launch();
        DefaultPlayerApi p = Start.player();
        Start.event("playlist", "{\"playlist\":[{\"file\":\"a\"},{\"file\":\"b\"}]}");
        Start.event("playlistItem", "{\"index\":0,\"item\":{\"file\":\"a\"}}");
        Start.time(0, -1);
        // Starting the next item makes the rates available again before any time update arrives.
        Start.event("playlistItem", "{\"index\":1,\"item\":{\"file\":\"b\"}}");
        assertEquals(Boolean.TRUE, p.rates.getAvailability().getValue());
        Start.time(0, -1);
        assertEquals("second live item", Boolean.FALSE, p.rates.getAvailability().getValue());
        // A rate of 2 from the page becomes the selection "2.0" and makes the rates available
        // again, even during live content.
        Start.event("playbackRateChanged", "{\"playbackRate\":2}");
        assertEquals("2.0", p.rates.selection.getValue());
        assertEquals(Boolean.TRUE, p.rates.getAvailability().getValue());
    }
}
