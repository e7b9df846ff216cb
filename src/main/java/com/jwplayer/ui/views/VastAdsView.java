/*
 * Builds the ad overlay in code and exposes static setters and click handlers that take the view
 * as their first argument, so state is pushed in from outside and clicks go to the bound models.
 * bind keeps a PlaybackViewModel for fullscreen and an AdClickViewModel for click-through, and
 * observes the latter's ad-playing data. unbind drops both, which turns every click handler into a
 * no-op.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.CenterClickListener;
import app.ui.ClickDispatchListener;
import app.ui.MenuOverlayObserver;
import app.ui.ViewClickListener;
import player.state.AdClickViewModel;
import player.state.PlaybackViewModel;

/**
 * The ad layer: ad label, skip countdown, progress, a learn-more button, a paused label and a
 * fullscreen button. A tap on the layer or on learn more is the ad click-through.
 */
public class VastAdsView extends FrameLayout {
    private final Binder binder = new Binder();
    private final TextView adLabel;
    private final TextView skip;
    private final TextView paused;
    private final Button learnMore;
    private final Button fullscreen;
    private final ProgressBar progress;
    private PlaybackViewModel playback;
    private AdClickViewModel adClick;

    public VastAdsView(Context context) {
        super(context);
        // Starts hidden; setAdVisible with true shows it, while null or false hide it again.
        setVisibility(GONE);
        setOnClickListener(new ViewClickListener(this, 1));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // The controls column spans the width and sits at the bottom of the layer, with the button
        // row above the progress bar.
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        LinearLayout row = Widgets.row(column);
        adLabel = Widgets.text(row, "Ad");
        skip = Widgets.text(row, "");
        paused = Widgets.text(row, "Paused");
        learnMore = Widgets.button(row, "Learn more", new ClickDispatchListener(this, 2));
        fullscreen = Widgets.button(row, "Fullscreen", new CenterClickListener(this, 2));
        progress = Widgets.add(column, new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal));
        // Pairs with setProgressPercent, which rounds a 0 to 100 value: 42.6 shows as 43, and null
        // as 0.
        progress.setMax(100);
        skip.setVisibility(GONE);
        paused.setVisibility(GONE);
    }

    public static void setAdVisible(VastAdsView view, Boolean visible) {
        Widgets.show(view, visible);
    }

    public static void setProgressPercent(VastAdsView view, Double percent) {
        view.progress.setProgress(percent != null ? (int) Math.round(percent) : 0);
    }

    public static void onAdClick(VastAdsView view, View clicked) {
        // Without a bound model the click-through is ignored.
        if (view.adClick != null) {
            view.adClick.triggerDisplayClick();
        }
    }

    public static void showSkip(VastAdsView view, Boolean shown) {
        Widgets.show(view.skip, shown);
    }

    public static void setAdLabelText(VastAdsView view, String text) {
        view.adLabel.setText(text);
    }

    /**
     * Always leaves fullscreen, unlike onFullscreenClick, which toggles.
     */
    public static void onExitFullscreenClick(VastAdsView view, View clicked) {
        if (view.playback != null) {
            view.playback.exitFullscreen();
        }
    }

    public static void setSkipText(VastAdsView view, String text) {
        view.skip.setText(text);
    }

    public static void onLearnMoreClick(VastAdsView view, View clicked) {
        // Learn more uses the same click-through as a tap on the layer.
        onAdClick(view, clicked);
    }

    public static void showPausedLabel(VastAdsView view, Boolean isPaused) {
        Widgets.show(view.paused, isPaused);
    }

    public static void updateFullscreenText(VastAdsView view, Boolean isFullscreen) {
        // Null counts as not fullscreen, so the label then reads Fullscreen.
        view.fullscreen.setText(Widgets.on(isFullscreen) ? "Exit fullscreen" : "Fullscreen");
    }

    public static void onFullscreenClick(VastAdsView view, View clicked) {
        if (view.playback != null) {
            view.playback.toggleFullscreen();
        }
    }

    public static void setLearnMoreText(VastAdsView view, String text) {
        view.learnMore.setText(text);
    }

    public static void showLearnMore(VastAdsView view, Boolean shown) {
        Widgets.show(view.learnMore, shown);
    }

    public void bind(PlaybackViewModel playback, AdClickViewModel adClick) {
        // Clearing first keeps observers from an earlier bind from piling up; adClick must be
        // non-null, because its ad-playing data is observed at once.
        unbind();
        this.playback = playback;
        this.adClick = adClick;
        binder.add(adClick.getAdPlaying(), new MenuOverlayObserver(this, 4));
    }

    public void unbind() {
        binder.clear();
        playback = null;
        adClick = null;
    }
}
