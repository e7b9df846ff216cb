/*
 * Checks that the player's error view shows the message of an error or setupError event from the
 * page, and its code when one is given, and hides again when a new item starts. screen() flattens
 * the view into one string (visibility, message, then the code line), so each assertion compares
 * the whole visible state at once.
 */
package player.state;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.jwplayer.ui.views.ErrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.Start;

/** The ErrorView the start binds to its ErrorViewModel, driven by the page's events. */
@RunWith(RobolectricTestRunner.class)
public class ErrorScreenTest {
    /** Visibility, message and code line, as shown. */
    private static String screen() {
        // Child 0 is the message and child 1 the code line; a hidden code line reads as empty, so
        // a code left over from an earlier error cannot leak into the result, e.g. "true No
        // code|".
        ErrorView view = Start.player().errorView;
        TextView code = (TextView) view.getChildAt(1);
        return (view.getVisibility() == View.VISIBLE) + " " + ((TextView) view.getChildAt(0)).getText() + "|"
                + (code.getVisibility() == View.VISIBLE ? code.getText() : "");
    }

    @Test
    public void playerErrorShowsMessageAndCodeUntilTheNextItem() throws Exception {
        Start.launch();
        // Before any event the view is hidden and its message is empty.
        assertEquals("false |", screen());
        Start.event("error", "{\"message\":\"Cannot load the stream\",\"code\":232011}");
        assertEquals("true Cannot load the stream|Error code: 232011", screen());
        // A new item alone hides the error and clears its message.
        Start.item("{\"file\":\"m\"}");
        assertEquals("false |", screen());
    }

    @Test
    public void setupErrorAndAnErrorWithoutCode() throws Exception {
        Start.launch();
        Start.event("setupError", "{\"message\":\"Invalid license\",\"code\":100012}");
        assertEquals("true Invalid license|Error code: 100012", screen());
        // A new item is started first so that the next error is the only one on screen.
        Start.item("{\"file\":\"m\"}");
        Start.event("error", "{\"message\":\"No code\"}");
        // An error without a code still shows its message, but the code line stays hidden.
        assertEquals("true No code|", screen());
    }
}
