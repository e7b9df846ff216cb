/*
 * Gives a fixed ControlbarView either a List of cues or a Boolean for showPlaylist, depending on
 * the kind chosen at construction.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;

import java.util.List;

public final class ControlbarListObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;
    public final ControlbarView view;

    public ControlbarListObserver(ControlbarView controlbarView, int kind) {
        this.kind = kind;
        this.view = controlbarView;
    }

    @Override
    public final void onChanged(Object object) {
        // Kind 0 reaches setCues below with a raw List; other kinds cast to Boolean and return
        // early.
        switch (this.kind) {
            default: {
                ControlbarView.showPlaylist(this.view, (Boolean) object);
                return;
            }
            case 0: 
        }
        ControlbarView.setCues(this.view, (List) object);
    }
}
