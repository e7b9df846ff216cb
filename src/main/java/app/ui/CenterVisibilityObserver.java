/*
 * Hands each observed Boolean to showControls or setAdPlaying on the CenterControlsView bound at
 * construction.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;

public final class CenterVisibilityObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;
    public final CenterControlsView view;

    public CenterVisibilityObserver(CenterControlsView centerControlsView, int kind) {
        this.kind = kind;
        this.view = centerControlsView;
    }

    @Override
    public final void onChanged(Object object) {
        // Case 0 is empty and exits the switch to reach showControls; every other kind returns
        // after setAdPlaying.
        switch (this.kind) {
            default: {
                CenterControlsView.setAdPlaying(this.view, (Boolean) object);
                return;
            }
            case 0: 
        }
        CenterControlsView.showControls(this.view, (Boolean) object);
    }
}
