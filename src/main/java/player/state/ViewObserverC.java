/*
 * Forwards each LiveData change to a static handler picked by kind. Kind 0 reaches
 * MenuStateViewModel.onPlaybackRateSelected, 1 reaches CastingMenuView.updateDevices with a List,
 * 2 reaches CenterControlsView.showNext, and any other kind reaches NextUpView.offsetForControls.
 * Kind and target are fixed at construction, so one instance always calls the same handler.
 */
package player.state;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.NextUpView;

import java.util.List;

public final class ViewObserverC implements Observer {
    public final int kind;
    public final Object target;

    public ViewObserverC(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                MenuStateViewModel.onPlaybackRateSelected((MenuStateViewModel) target, value);
                return;
            case 1:
                CastingMenuView.updateDevices((CastingMenuView) target, (List) value);
                return;
            case 2:
                CenterControlsView.showNext((CenterControlsView) target, (Boolean) value);
                return;
            // Kinds 3 and above all arrive here, so the target must be a NextUpView and the value
            // a Boolean.
            default:
                NextUpView.offsetForControls((NextUpView) target, (Boolean) value);
                return;
        }
    }
}
