/*
 * Routes observed values to five views by kind: the center controls' menu-open state, menu and
 * overlay visibility, quality level lists, and ad visibility, casting the target view group to
 * each view's type.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.QualitySubmenuView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.List;

public final class MenuOverlayObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;

    public MenuOverlayObserver(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    public final Object target;

    @Override
    public final void onChanged(Object object) {
        // Only kind 3 expects a List; the others expect a Boolean. Kinds outside 0 to 3 fall to
        // the ad view, so the target must then be a VastAdsView.
        switch (this.kind) {
            default: {
                VastAdsView.setAdVisible((VastAdsView) this.target, (Boolean) object);
                return;
            }
            case 3: {
                QualitySubmenuView.updateLevels((QualitySubmenuView) this.target, (List) object);
                return;
            }
            case 2: {
                OverlayView.setOverlayVisible((OverlayView) this.target, (Boolean) object);
                return;
            }
            case 1: {
                MenuView.setMenuVisible((MenuView) this.target, (Boolean) object);
                return;
            }
            case 0: 
                CenterControlsView.setMenuOpen((CenterControlsView) this.target, (Boolean) object);
                return;
        }
    }
}
