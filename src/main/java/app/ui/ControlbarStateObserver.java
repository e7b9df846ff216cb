package app.ui;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;

import playback.PlayerState;

public final class ControlbarStateObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;
    public final ControlbarView view;

    public ControlbarStateObserver(ControlbarView controlbarView, int kind) {
        this.kind = kind;
        this.view = controlbarView;
    }

    @Override
    public final void onChanged(Object object) {
        // Kind 0 falls out of the switch to the call below with a PlayerState. Any other kind
        // passes a Boolean and returns.
        switch (this.kind) {
            default: {
                ControlbarView.setAdPlaying(this.view, (Boolean) object);
                return;
            }
            case 0: 
        }
        ControlbarView.setPlayStateText(this.view, (PlayerState) object);
    }
}
