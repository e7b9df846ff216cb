/*
 * Stacks a full-size touch area, a dimming scrim and a chapters view inside a constraint layout,
 * with static hooks to toggle the scrim, enable the touch area and handle taps. bind stores the
 * playback and ad-click models, registers their sources in the binder and binds the chapters view.
 * unbind undoes all of that, and bind always calls it first, so registrations never pile up.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ViewClickListener;
import app.ui.ViewUpdateObserver;
import player.state.AdClickViewModel;
import player.state.PlaybackViewModel;
import player.state.ViewObserverD;

public class ControlsContainerView extends ConstraintLayout {
    public final ChaptersView chapters;
    private final Binder binder = new Binder();
    private final View touchArea;
    private final View scrim;
    private PlaybackViewModel playback;
    private AdClickViewModel adClick;

    public ControlsContainerView(Context context) {
        super(context, null, 0);
        // Children are added in this order, so the scrim draws above the touch area and the
        // chapters view draws above both.
        touchArea = fill(new View(context));
        touchArea.setOnClickListener(new ViewClickListener(this, 0));
        scrim = fill(new View(context));
        // An alpha of 0x66 makes this black about 40 percent opaque.
        scrim.setBackgroundColor(0x66000000);
        scrim.setVisibility(GONE);
        chapters = Widgets.add(this, new ChaptersView(context));
    }

    public static void showScrim(ControlsContainerView view, Boolean visible) {
        Widgets.show(view.scrim, visible);
    }

    public static void onTouchAreaClick(ControlsContainerView view, View clicked) {
        // playback and adClick are assigned and cleared together, so this one check covers both;
        // before bind or after unbind a tap does nothing.
        if (view.playback != null) {
            view.adClick.triggerDisplayClick();
            view.playback.refreshControls();
        }
    }

    public static void enableTouchArea(ControlsContainerView view, Boolean enabled) {
        view.touchArea.setEnabled(Widgets.on(enabled));
    }

    public void bind(PlaybackViewModel playback, AdClickViewModel adClick) {
        unbind();
        this.playback = playback;
        this.adClick = adClick;
        binder.add(playback.getUiVisible(), new ViewUpdateObserver(this, 1));
        binder.add(adClick.getControlsVisible(), new ViewObserverD(this, 3));
        chapters.bind(playback);
    }

    public void unbind() {
        binder.clear();
        chapters.unbind();
        playback = null;
        adClick = null;
    }

    private View fill(View child) {
        child.setId(generateViewId());
        addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return child;
    }
}
