/*
 * Forwards each LiveData change to a static handler picked by kind, casting target and value for
 * it. Kind 0 reaches MenuStateViewModel.onQualitySelected, 1 reaches
 * CenterControlsView.showPrevious, 2 reaches ControlbarView.setStreamType with a StreamType, and 3
 * reaches ControlsContainerView.enableTouchArea. Any other kind reaches NextUpView.showCard.
 */
package player.state;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.NextUpView;

import media.StreamType;

public final class ViewObserverD implements Observer {
    public final int kind;
    public final Object target;

    public ViewObserverD(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                MenuStateViewModel.onQualitySelected((MenuStateViewModel) target, value);
                return;
            case 1:
                CenterControlsView.showPrevious((CenterControlsView) target, (Boolean) value);
                return;
            case 2:
                ControlbarView.setStreamType((ControlbarView) target, (StreamType) value);
                return;
            case 3:
                ControlsContainerView.enableTouchArea((ControlsContainerView) target, (Boolean) value);
                return;
            // Kinds 4 and above all reach this branch; a target of another class fails at the
            // cast.
            default:
                NextUpView.showCard((NextUpView) target, (Boolean) value);
                return;
        }
    }
}
