/*
 * Forwards each LiveData change to a static handler picked by kind. Kind 0 reaches
 * MenuStateViewModel.onPlaybackRatesAvailabilityChanged, 1 reaches CaptionsSubmenuView.checkTrack
 * with a Track, 2 reaches CenterControlsView.setCastDeviceName with a String, 3 reaches
 * ControlbarView.showMuted, 4 reaches MenuView.showSubmenu with a MenuId, and 5 reaches
 * PlaylistView.showExitFullscreen. Any other kind reaches VastAdsView.showLearnMore.
 */
package player.state;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CaptionsSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;

import tracks.Track;

import ui.MenuId;

public final class ViewObserverG implements Observer {
    public final int kind;
    public final Object target;

    public ViewObserverG(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                MenuStateViewModel.onPlaybackRatesAvailabilityChanged((MenuStateViewModel) target, value);
                return;
            case 1:
                CaptionsSubmenuView.checkTrack((CaptionsSubmenuView) target, (Track) value);
                return;
            case 2:
                CenterControlsView.setCastDeviceName((CenterControlsView) target, (String) value);
                return;
            case 3:
                ControlbarView.showMuted((ControlbarView) target, (Boolean) value);
                return;
            case 4:
                MenuView.showSubmenu((MenuView) target, (MenuId) value);
                return;
            case 5:
                PlaylistView.showExitFullscreen((PlaylistView) target, (Boolean) value);
                return;
            // Kinds 6 and above fall through to this branch, which expects a VastAdsView target
            // and a Boolean value.
            default:
                VastAdsView.showLearnMore((VastAdsView) target, (Boolean) value);
                return;
        }
    }
}
