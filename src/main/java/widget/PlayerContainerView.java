package widget;

import android.app.Activity;
import android.widget.FrameLayout;

import api.DefaultPlayerApi;
import api.PlayerApi;

/**
 * Holds the web player's WebView and the native views; creates the one player for its activity.
 */
public class PlayerContainerView extends FrameLayout {
    private final DefaultPlayerApi player;

    public PlayerContainerView(Activity activity) {
        super(activity);
        this.player = new DefaultPlayerApi(activity, this);
    }

    public PlayerApi getPlayer() {
        return this.player;
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        this.player.viewabilityEvents.onFlagChanged(isVisible);
    }
}
