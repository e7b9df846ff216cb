/*
 * Pushes a Double seek position (kind 0) or a Boolean for showLiveBadge (other kinds) into the
 * ControlbarView held here.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;

public final class ControlbarProgressObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;
    public final ControlbarView view;

    public ControlbarProgressObserver(ControlbarView controlbarView, int kind) {
        this.kind = kind;
        this.view = controlbarView;
    }

    @Override
    public final void onChanged(Object object) {
        // Kind 0's case is empty, so control leaves the switch for setSeekPosition; all other
        // kinds stop after showLiveBadge.
        switch (this.kind) {
            default: {
                ControlbarView.showLiveBadge(this.view, (Boolean) object);
                return;
            }
            case 0: 
        }
        ControlbarView.setSeekPosition(this.view, (Double) object);
    }
}
