/*
 * Updates a fixed ControlbarView from observed data, either its duration from a Double or its seek
 * bar's enabled state from a Boolean, by kind.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;

public final class ControlbarDurationObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;
    public final ControlbarView view;

    public ControlbarDurationObserver(ControlbarView controlbarView, int kind) {
        this.kind = kind;
        this.view = controlbarView;
    }

    @Override
    public final void onChanged(Object object) {
        // Kind 0 falls through to setDuration; any other kind casts to Boolean and returns after
        // enableSeekBar.
        switch (this.kind) {
            default: {
                ControlbarView.enableSeekBar(this.view, (Boolean) object);
                return;
            }
            case 0: 
        }
        ControlbarView.setDuration(this.view, (Double) object);
    }
}
