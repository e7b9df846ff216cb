/*
 * Routes observed values by kind to the control bar's caption tracks, the playlist's related
 * heading, or the ad view's learn-more text.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.List;

public final class PlaylistObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;

    public PlaylistObserver(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    public final Object target;

    @Override
    public final void onChanged(Object object) {
        // Kind 0 takes a List, kind 1 a Boolean and every other kind a String, with the target
        // cast to the matching view.
        switch (this.kind) {
            default: {
                VastAdsView.setLearnMoreText((VastAdsView) this.target, (String) object);
                return;
            }
            case 1: {
                PlaylistView.setRelatedHeading((PlaylistView) this.target, (Boolean) object);
                return;
            }
            case 0: 
                ControlbarView.setCaptionTracks((ControlbarView) this.target, (List) object);
                return;
        }
    }
}
