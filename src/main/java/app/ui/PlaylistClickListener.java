/*
 * Sends a click to the exit-fullscreen handler of either the playlist view or the ad view, chosen
 * by kind.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;

public final class PlaylistClickListener implements View.OnClickListener {
    // Selects which view handles the click.
    public final int kind;

    public PlaylistClickListener(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    public final Object target;

    @Override
    public final void onClick(View view) {
        // Only kind 0 targets the playlist; any other kind casts the target to VastAdsView.
        switch (this.kind) {
            default: {
                VastAdsView.onExitFullscreenClick((VastAdsView) this.target, view);
                return;
            }
            case 0: 
                PlaylistView.onExitFullscreenClick((PlaylistView) this.target, view);
                return;
        }
    }
}
