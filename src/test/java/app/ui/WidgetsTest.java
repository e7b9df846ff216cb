/*
 * Drives the UI under Robolectric through the Start helpers. It checks how MediaItemView shows a
 * duration. It checks that the menu's radio groups follow the levels events. It checks that the
 * cast disconnect dialog shows a generic or named message, runs stopCasting on confirm, and sends
 * nothing on cancel.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import api.DefaultPlayerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import player.Start;
import player.state.R;

/** MediaItemView, the submenu radio groups of the start's MenuView, and DetailsDialog. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /** Submenu page i of the menu: its buttons' labels, the checked one in brackets. */
    private static String radios(int i) {
        // Child i of settings_container is one submenu page; page 1 is the one the levels events
        // fill. The checked button is wrapped in brackets and the trailing space is trimmed,
        // giving strings such as "Auto [720p]".
        ViewGroup group = (ViewGroup) Start.player().menuView.findViewById(R.id.settings_container);
        group = (ViewGroup) group.getChildAt(i);
        StringBuilder out = new StringBuilder();
        for (int b = 0; b < group.getChildCount(); b++) {
            RadioButton button = (RadioButton) group.getChildAt(b);
            out.append(button.isChecked() ? "[" + button.getText() + "] " : button.getText() + " ");
        }
        return out.toString().trim();
    }

    /** A cast session starts; opens the disconnect dialog with the Connected row's button; returns its message. */
    private static String openDialog() {
        // Child 2 of castingView is the Connected row. The cast event with available and active
        // set must make it visible before its child 1, the button that opens the dialog, is
        // clicked.
        ViewGroup connected = (ViewGroup) Start.player().castingView.getChildAt(2);
        Start.event("cast", "{\"available\":true,\"active\":true}");
        assertEquals(View.VISIBLE, connected.getVisibility());
        connected.getChildAt(1).performClick();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.details_dialog_message)).getText().toString();
    }

    private static String duration(MediaItemView item, int seconds) {
        item.setDuration(seconds);
        TextView view = item.findViewById(R.id.media_item_duration);
        // Returns "gone" for a hidden view, so all three cases fit into one compared string.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "gone";
    }

    @Test
    public void mediaItemDurationAndDisconnectDialog() throws Exception {
        MediaItemView item = new MediaItemView(Start.launch());
        // -1 shows "Live". 3725 seconds is 1 h 2 min 5 s, which shows "1:02:05". 0 hides the view.
        assertEquals("Live 1:02:05 gone", duration(item, -1) + " " + duration(item, 3725) + " " + duration(item, 0));

        DefaultPlayerApi player = Start.player();
        // No cast device name has been set yet, so the message uses the generic wording.
        assertEquals("Disconnect from the connected device?", openDialog());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.details_dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirming dismisses the dialog, and the last script sent to the page is the stopCasting
        // command.
        assertEquals("playerInstance.stopCasting();", player.getScripts().get(player.getScripts().size() - 1));
    }

    @Test
    public void radioGroupsCheckTheSelectionAndTheDialogTakesTheGivenNameAndCancels() throws Exception {
        Start.launch();
        DefaultPlayerApi player = Start.player();
        // currentQuality 1 checks the second level (720p). The later levelsChanged event carries
        // only the new index and moves the check to Auto, while the labels stay the same.
        Start.event("levels", "{\"levels\":[{\"label\":\"Auto\"},{\"label\":\"720p\",\"height\":720}],\"currentQuality\":1}");
        assertEquals("Auto [720p]", radios(1));
        Start.event("levelsChanged", "{\"currentQuality\":0}");
        assertEquals("[Auto] 720p", radios(1));

        ((MutableLiveData) player.casting.controller.nameData()).setValue("Living room TV");
        assertEquals("Disconnect from Living room TV?", openDialog());
        // The script count is taken before cancelling, so an unchanged count proves that cancel
        // sent no command.
        int before = player.getScripts().size();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.details_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(before, player.getScripts().size());
    }
}
