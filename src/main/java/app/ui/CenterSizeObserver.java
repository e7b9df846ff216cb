/*
 * Relays each observed Boolean to the CenterControlsView held here through one of two static
 * callbacks selected by kind.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;

public final class CenterSizeObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;
    public final CenterControlsView view;

    public CenterSizeObserver(CenterControlsView centerControlsView, int kind) {
        this.kind = kind;
        this.view = centerControlsView;
    }

    @Override
    public final void onChanged(Object object) {
        // Kind 0 falls through the empty case to showExitFullscreen below; all other kinds,
        // negatives too, call enableSkipRow instead.
        switch (this.kind) {
            default: {
                CenterControlsView.enableSkipRow(this.view, (Boolean) object);
                return;
            }
            case 0: 
        }
        CenterControlsView.showExitFullscreen(this.view, (Boolean) object);
    }
}
