/*
 * Forwards each observed Boolean to one of two static callbacks on a fixed CenterControlsView,
 * chosen by kind.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;

public final class CenterLoadingObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;
    public final CenterControlsView view;

    public CenterLoadingObserver(CenterControlsView centerControlsView, int kind) {
        this.kind = kind;
        this.view = centerControlsView;
    }

    @Override
    public final void onChanged(Object object) {
        // Case 0 has an empty body and falls out of the switch to showLoading; every other kind
        // calls showSeeking and returns.
        switch (this.kind) {
            default: {
                CenterControlsView.showSeeking(this.view, (Boolean) object);
                return;
            }
            case 0: 
        }
        CenterControlsView.showLoading(this.view, (Boolean) object);
    }
}
