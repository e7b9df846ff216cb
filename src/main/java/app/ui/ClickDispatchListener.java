/*
 * Sends a click to the casting menu, the playlist or the ad view through a static handler, picked
 * by the kind passed in with the view group.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;

public final class ClickDispatchListener implements View.OnClickListener {
    // Selects which view handles the click.
    public final int kind;

    public ClickDispatchListener(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    public final Object target;

    @Override
    public final void onClick(View view) {
        // Kinds above 1 and negatives all reach the ad handler; a target not of the kind's view
        // type throws ClassCastException on click.
        switch (this.kind) {
            default: {
                VastAdsView.onLearnMoreClick((VastAdsView) this.target, view);
                return;
            }
            case 1: {
                PlaylistView.onCloseClick((PlaylistView) this.target, view);
                return;
            }
            case 0: 
                CastingMenuView.openDetailsDialog((CastingMenuView) this.target, view);
                return;
        }
    }
}
