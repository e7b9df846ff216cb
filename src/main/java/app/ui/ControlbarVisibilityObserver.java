/*
 * Forwards observed Booleans to a fixed ControlbarView, choosing setUiVisible for kind 0 and
 * setPinned for every other kind.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;

public final class ControlbarVisibilityObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;
    public final ControlbarView view;

    public ControlbarVisibilityObserver(ControlbarView controlbarView, int kind) {
        this.kind = kind;
        this.view = controlbarView;
    }

    @Override
    public final void onChanged(Object object) {
        // The empty case 0 exits the switch, so setUiVisible below runs only for that kind.
        switch (this.kind) {
            default: {
                ControlbarView.setPinned(this.view, (Boolean) object);
                return;
            }
            case 0: 
        }
        ControlbarView.setUiVisible(this.view, (Boolean) object);
    }
}
