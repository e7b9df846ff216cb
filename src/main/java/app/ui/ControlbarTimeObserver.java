/*
 * Sends a Double elapsed time for kind 0, or a Boolean to showGoLive for any other kind, to the
 * ControlbarView bound at construction.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;

public final class ControlbarTimeObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;
    public final ControlbarView view;

    public ControlbarTimeObserver(ControlbarView controlbarView, int kind) {
        this.kind = kind;
        this.view = controlbarView;
    }

    @Override
    public final void onChanged(Object object) {
        // An observed value of the wrong type for the kind fails the cast with ClassCastException.
        switch (this.kind) {
            default: {
                ControlbarView.showGoLive(this.view, (Boolean) object);
                return;
            }
            case 0: 
        }
        ControlbarView.setElapsedTime(this.view, (Double) object);
    }
}
