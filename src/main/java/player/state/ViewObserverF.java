/*
 * Forwards each LiveData change to a static handler picked by kind, casting target and value to
 * match. Kind 0 reaches MenuStateViewModel.onCaptionsAvailabilityChanged, 1 reaches
 * CaptionsSubmenuView.showMenu, 2 reaches CenterControlsView.setTitleText with a String, 3 reaches
 * MenuView.showTopLevelMenu, and 4 reaches PlaybackRatesSubmenuView.checkRate with a String. Any
 * other kind reaches VastAdsView.setSkipText.
 */
package player.state;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CaptionsSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.PlaybackRatesSubmenuView;
import com.jwplayer.ui.views.VastAdsView;

public final class ViewObserverF implements Observer {
    public final int kind;
    public final Object target;

    public ViewObserverF(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                MenuStateViewModel.onCaptionsAvailabilityChanged((MenuStateViewModel) target, value);
                return;
            case 1:
                CaptionsSubmenuView.showMenu((CaptionsSubmenuView) target, (Boolean) value);
                return;
            case 2:
                CenterControlsView.setTitleText((CenterControlsView) target, (String) value);
                return;
            case 3:
                MenuView.showTopLevelMenu((MenuView) target, (Boolean) value);
                return;
            case 4:
                PlaybackRatesSubmenuView.checkRate((PlaybackRatesSubmenuView) target, (String) value);
                return;
            // Kinds 5 and above land here, so the target must be a VastAdsView and the value a
            // String.
            default:
                VastAdsView.setSkipText((VastAdsView) target, (String) value);
                return;
        }
    }
}
