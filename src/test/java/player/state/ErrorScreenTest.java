package player.state;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import app.ads.LimitItem;

import com.jwplayer.ui.views.ErrorView;

import eventtypes.AdEventType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.Start;

/** Job C19: the ErrorView the start binds to its ErrorViewModel, driven by the page's events. */
@RunWith(RobolectricTestRunner.class)
public class ErrorScreenTest {
    /** Visibility, message and code line, as shown. */
    private static String screen() {
        ErrorView view = Start.player().errorView;
        TextView code = (TextView) view.getChildAt(1);
        return (view.getVisibility() == View.VISIBLE) + " " + ((TextView) view.getChildAt(0)).getText() + "|"
                + (code.getVisibility() == View.VISIBLE ? code.getText() : "");
    }

    private static void nextItem() {
        Start.event("playlist", "{\"playlist\":[{\"file\":\"m\"}]}");
        Start.event("playlistItem", "{\"index\":0,\"item\":{\"file\":\"m\"}}");
    }

    @Test
    public void playerErrorShowsMessageAndCodeUntilTheNextItem() throws Exception {
        Start.launch();
        assertEquals("false |", screen());
        Start.event("error", "{\"message\":\"Cannot load the stream\",\"code\":232011}");
        assertEquals("true Cannot load the stream|Error code: 232011", screen());
        nextItem();
        assertEquals("false |", screen());
    }

    @Test
    public void setupErrorAnErrorWithoutCodeAndAnErrorDuringAnAdBreak() throws Exception {
        Start.launch();
        Start.event("setupError", "{\"message\":\"Invalid license\",\"code\":100012}");
        assertEquals("true Invalid license|Error code: 100012", screen());
        nextItem();
        Start.event("error", "{\"message\":\"No code\"}");
        assertEquals("true No code|", screen());
        nextItem();
        Start.player().adEvents.postEvent(AdEventType.AD_BREAK_START, new LimitItem(Start.player(), 0, 3));
        Start.idle();
        Start.event("error", "{\"message\":\"Ad error\",\"code\":5}");
        assertEquals("true Ad error|Error code: 5", screen());
    }
}
