/*
 * Relays observed values by kind to the center controls' error state, the error view's code, the
 * overlay title, the quality menu's visibility, or the ad label text, casting the target each
 * time.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ErrorView;
import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.QualitySubmenuView;
import com.jwplayer.ui.views.VastAdsView;

public final class OverlayErrorObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;

    public OverlayErrorObserver(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    public final Object target;

    @Override
    public final void onChanged(Object object) {
        // Kind 1 takes an Integer, kind 2 and the default a String, kinds 0 and 3 a Boolean;
        // values outside 0 to 3 all reach the ad label.
        switch (this.kind) {
            default: {
                VastAdsView.setAdLabelText((VastAdsView) this.target, (String) object);
                return;
            }
            case 3: {
                QualitySubmenuView.showMenu((QualitySubmenuView) this.target, (Boolean) object);
                return;
            }
            case 2: {
                OverlayView.setTitleText((OverlayView) this.target, (String) object);
                return;
            }
            case 1: {
                ErrorView.setErrorCode((ErrorView) this.target, (Integer) object);
                return;
            }
            case 0: 
                CenterControlsView.setErrorShown((CenterControlsView) this.target, (Boolean) object);
                return;
        }
    }
}
