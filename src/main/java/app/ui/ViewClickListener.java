/*
 * Sends a click either to the controls container's touch area handler or to the ad view's click
 * handler, picked by kind.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.VastAdsView;

public final class ViewClickListener implements View.OnClickListener {
    // Selects which view handles the click.
    public final int kind;

    public ViewClickListener(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    public final Object target;

    @Override
    public final void onClick(View view) {
        // Kind 0 needs a ControlsContainerView target; any other kind casts it to VastAdsView.
        switch (this.kind) {
            default: {
                VastAdsView.onAdClick((VastAdsView) this.target, view);
                return;
            }
            case 0: 
                ControlsContainerView.onTouchAreaClick((ControlsContainerView) this.target, view);
                return;
        }
    }
}
