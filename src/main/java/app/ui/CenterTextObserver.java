/*
 * Sends observed values to a fixed CenterControlsView: a String to setOffsetText under kind 0,
 * otherwise a Boolean to showOffset.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;

public final class CenterTextObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;
    public final CenterControlsView view;

    public CenterTextObserver(CenterControlsView centerControlsView, int kind) {
        this.kind = kind;
        this.view = centerControlsView;
    }

    @Override
    public final void onChanged(Object object) {
        // The value's runtime type must match the kind, since kind 0 casts it to String and the
        // rest cast it to Boolean.
        switch (this.kind) {
            default: {
                CenterControlsView.showOffset(this.view, (Boolean) object);
                return;
            }
            case 0: 
        }
        CenterControlsView.setOffsetText(this.view, (String) object);
    }
}
