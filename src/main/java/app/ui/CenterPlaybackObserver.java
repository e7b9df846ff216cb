/*
 * Passes each observed Boolean to one of two static CenterControlsView callbacks on the view bound
 * at construction, and the kind picks which one.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;

public final class CenterPlaybackObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;
    public final CenterControlsView view;

    public CenterPlaybackObserver(CenterControlsView centerControlsView, int kind) {
        this.kind = kind;
        this.view = centerControlsView;
    }

    @Override
    public final void onChanged(Object object) {
        // Only kind 0 drops out of the empty case to keepScreenAwake; any other kind goes to
        // showSkipButtons and returns early.
        switch (this.kind) {
            default: {
                CenterControlsView.showSkipButtons(this.view, (Boolean) object);
                return;
            }
            case 0: 
        }
        CenterControlsView.keepScreenAwake(this.view, (Boolean) object);
    }
}
