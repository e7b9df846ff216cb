/*
 * Forwards each LiveData change to a static handler picked by kind. Kind 0 reaches
 * MenuStateViewModel.onQualityAvailabilityChanged, 1 reaches CastingMenuView.showMenu, 2 reaches
 * CenterControlsView.showCasting, 3 reaches MenuView.setMenuOptions with a HashMap, and any other
 * kind reaches PlaylistView.setPlaylistItems with a List. Target and value are cast to the types
 * the chosen handler takes.
 */
package player.state;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.PlaylistView;

import java.util.HashMap;
import java.util.List;

public final class ViewObserverE implements Observer {
    public final int kind;
    public final Object target;

    public ViewObserverE(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                MenuStateViewModel.onQualityAvailabilityChanged((MenuStateViewModel) target, value);
                return;
            case 1:
                CastingMenuView.showMenu((CastingMenuView) target, (Boolean) value);
                return;
            case 2:
                CenterControlsView.showCasting((CenterControlsView) target, (Boolean) value);
                return;
            case 3:
                MenuView.setMenuOptions((MenuView) target, (HashMap) value);
                return;
            // Kinds 4 and above fall through to this branch.
            default:
                PlaylistView.setPlaylistItems((PlaylistView) target, (List) value);
                return;
        }
    }
}
