/*
 * Forwards a click to one of three static view handlers chosen by the kind fixed at construction,
 * casting the stored view group to that handler's view type on each click.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.VastAdsView;

public final class CenterClickListener implements View.OnClickListener {
    // Selects which view handles the click.
    public final int kind;

    public CenterClickListener(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    public final Object target;

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1, negatives included, reaches the ad fullscreen handler; a
        // target of the wrong type throws ClassCastException when clicked.
        switch (this.kind) {
            default: {
                VastAdsView.onFullscreenClick((VastAdsView) this.target, view);
                return;
            }
            case 1: {
                MenuView.onBackClick((MenuView) this.target, view);
                return;
            }
            case 0: 
                CenterControlsView.onControlClick((CenterControlsView) this.target, view);
                return;
        }
    }
}
