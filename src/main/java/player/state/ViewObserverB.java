/*
 * Forwards each LiveData change to a static handler picked by kind, casting target and value to
 * what that handler takes. Kind 0 reaches MenuStateViewModel.onCaptionsSelected and kind 1 reaches
 * CastingMenuView.showConnected. Any other kind reaches PlaylistView.highlightCurrentItem with an
 * Integer.
 */
package player.state;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.PlaylistView;

public final class ViewObserverB implements Observer {
    public final int kind;
    public final Object target;

    public ViewObserverB(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                MenuStateViewModel.onCaptionsSelected((MenuStateViewModel) target, value);
                return;
            case 1:
                CastingMenuView.showConnected((CastingMenuView) target, (Boolean) value);
                return;
            default:
                PlaylistView.highlightCurrentItem((PlaylistView) target, (Integer) value);
                return;
        }
    }
}
