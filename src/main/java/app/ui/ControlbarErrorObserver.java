/*
 * Routes observed values to one of five views by kind, casting the stored view group to that
 * kind's view type and the value to the type its static callback takes: Integer, String, Boolean
 * or Double.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.ErrorView;
import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.QualitySubmenuView;
import com.jwplayer.ui.views.VastAdsView;

public final class ControlbarErrorObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;

    public ControlbarErrorObserver(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    public final Object target;

    @Override
    public final void onChanged(Object object) {
        // Kinds 0 to 3 each have their own view; every other value, negatives and numbers above 3
        // included, treats the target as the ad view and the value as a Double.
        switch (this.kind) {
            default: {
                VastAdsView.setProgressPercent((VastAdsView) this.target, (Double) object);
                return;
            }
            case 3: {
                QualitySubmenuView.enableMenu((QualitySubmenuView) this.target, (Boolean) object);
                return;
            }
            case 2: {
                OverlayView.showDescription((OverlayView) this.target, (Boolean) object);
                return;
            }
            case 1: {
                ErrorView.setMessage((ErrorView) this.target, (String) object);
                return;
            }
            case 0: 
                ControlbarView.setTrackMode((ControlbarView) this.target, (Integer) object);
                return;
        }
    }
}
