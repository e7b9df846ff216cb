/*
 * Routes LiveData changes to one of two handlers chosen by kind. Kind 0 calls
 * MenuStateViewModel.onAudioSelected, and every other kind calls PlaylistView.showNextUpBanner
 * with the value cast to Boolean.
 */
package player.state;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.PlaylistView;

public final class ViewObserverA implements Observer {
    public final int kind;
    public final Object target;

    public ViewObserverA(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                MenuStateViewModel.onAudioSelected((MenuStateViewModel) target, value);
                return;
            // Any kind other than 0 lands here, so the target must then be a PlaylistView.
            default:
                PlaylistView.showNextUpBanner((PlaylistView) target, (Boolean) value);
                return;
        }
    }
}
