/*
 * Updates one of five views from observed values by kind: the control bar's fullscreen state, the
 * container scrim, the next-up title, the playlist heading, or the ad view's fullscreen text.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;

public final class ViewUpdateObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;

    public ViewUpdateObserver(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    public final Object target;

    @Override
    public final void onChanged(Object object) {
        // Kind 2 casts to String and all others to Boolean; a kind outside 0 to 3 requires a
        // VastAdsView target.
        switch (this.kind) {
            default: {
                VastAdsView.updateFullscreenText((VastAdsView) this.target, (Boolean) object);
                return;
            }
            case 3: {
                PlaylistView.showHeading((PlaylistView) this.target, (Boolean) object);
                return;
            }
            case 2: {
                NextUpView.setTitleText((NextUpView) this.target, (String) object);
                return;
            }
            case 1: {
                ControlsContainerView.showScrim((ControlsContainerView) this.target, (Boolean) object);
                return;
            }
            case 0: 
                ControlbarView.setFullscreen((ControlbarView) this.target, (Boolean) object);
                return;
        }
    }
}
