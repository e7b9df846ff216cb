package app.ui;

import playback.PlayerState;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;

public final class CenterStreamObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;
    public final CenterControlsView view;

    public CenterStreamObserver(CenterControlsView centerControlsView, int kind) {
        this.kind = kind;
        this.view = centerControlsView;
    }

    @Override
    public final void onChanged(Object object) {
        // Case 0 falls through past the switch to the PlayerState call below. Every other
        // kind, negatives included, takes the Boolean path.
        switch (this.kind) {
            default: {
                CenterControlsView.showLive(this.view, (Boolean) object);
                return;
            }
            case 0: 
        }
        CenterControlsView.setPlayerState(this.view, (PlayerState) object);
    }
}
