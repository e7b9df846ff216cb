/*
 * Overlay drawn over the video. A centred panel holds the title, a play-state label, a loading
 * spinner, a row with previous, rewind, forward and next, and status labels for offset, live,
 * seeking, casting and muted. An exit-fullscreen button sits at the top end. Static setters take
 * the view explicitly and show, hide or fill these children. bind attaches nineteen LiveData
 * sources to observers built around this view and stores the PlaybackViewModel used by clicks. The
 * panel hides while a menu, an error or an overlay is shown; three flags track this and
 * updatePanel combines them.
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
import app.ui.CenterLoadingObserver;
import app.ui.CenterPlaybackObserver;
import app.ui.CenterSizeObserver;
import app.ui.CenterStreamObserver;
import app.ui.CenterTextObserver;
import app.ui.CenterVisibilityObserver;
import app.ui.MenuOverlayObserver;
import app.ui.OverlayErrorObserver;
import playback.PlayerState;
import player.state.AdClickViewModel;
import player.state.AutoAdvanceViewModel;
import player.state.ErrorViewModel;
import player.state.MenuStateViewModel;
import player.state.PlaybackViewModel;
import player.state.PlayerStateViewModel;
import player.state.PlayerViewModel;
import player.state.ViewObserverC;
import player.state.ViewObserverE;
import player.state.ViewObserverF;
import player.state.ViewObserverG;
import player.state.ViewObserverH;
import player.state.ViewStateObserver;

public class CenterControlsView extends FrameLayout {
    /**
     * Seconds moved by one rewind or forward tap, matching the "-10s" and "+10s" labels.
     */
    private static final double STEP_SECONDS = 10;
    private final Binder binder = new Binder();
    private final LinearLayout panel;
    private final TextView title;
    private final TextView playIcon;
    private final ProgressBar spinner;
    private final LinearLayout skipRow;
    private final TextView previous;
    private final Button rewind;
    private final Button forward;
    private final TextView next;
    private final TextView offset;
    private final TextView live;
    private final TextView seeking;
    private final TextView casting;
    private final TextView muted;
    private final Button exitFullscreen;
    /**
     * Each of these three flags is one reason to hide the panel. updatePanel shows the panel only
     * when all of them are false.
     */
    private boolean menuOpen;
    private boolean errorShown;
    private boolean overlayShown;
    /**
     * Set by bind and cleared by unbind. onControlClick does nothing while it is null.
     */
    private PlaybackViewModel playback;

    public CenterControlsView(Context context) {
        super(context);
        // The same listener instance is set on the view itself, on rewind and forward, and on exit
        // fullscreen. onControlClick tells them apart by comparing the clicked view with the
        // fields.
        CenterClickListener click = new CenterClickListener(this, 0);
        setOnClickListener(click);
        // The whole overlay starts hidden until showControls makes it visible.
        setVisibility(GONE);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setBackgroundColor(0x99000000);
        addView(panel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        title = Widgets.text(panel, "");
        playIcon = Widgets.text(panel, "Play");
        spinner = Widgets.add(panel, new ProgressBar(context));
        spinner.setVisibility(GONE);
        skipRow = Widgets.row(panel);
        previous = Widgets.text(skipRow, "Previous");
        rewind = Widgets.button(skipRow, "-10s", click);
        forward = Widgets.button(skipRow, "+10s", click);
        next = Widgets.text(skipRow, "Next");
        offset = Widgets.text(panel, "");
        live = Widgets.text(panel, "LIVE");
        seeking = Widgets.text(panel, "Seeking");
        casting = Widgets.text(panel, "Casting");
        muted = Widgets.text(panel, "Muted");
        // These children start hidden, and their matching setters reveal them once data arrives.
        // The title, play label and skip row stay visible.
        for (View child : new View[] {previous, rewind, forward, next, offset, live, seeking, casting, muted}) {
            child.setVisibility(GONE);
        }
        exitFullscreen = new Button(context);
        exitFullscreen.setText("Exit fullscreen");
        exitFullscreen.setOnClickListener(click);
        exitFullscreen.setVisibility(GONE);
        addView(exitFullscreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public static void showLoading(CenterControlsView view, Boolean loading) {
        Widgets.show(view.spinner, loading);
        // The spinner and the play label are opposites: while loading, the label hides.
        view.playIcon.setVisibility(Widgets.on(loading) ? GONE : VISIBLE);
    }

    public static void showOffset(CenterControlsView view, Boolean dvr) {
        Widgets.show(view.offset, dvr);
    }

    public static void keepScreenAwake(CenterControlsView view, Boolean playing) {
        view.setKeepScreenOn(Widgets.on(playing));
    }

    public static void showCasting(CenterControlsView view, Boolean castEnabled) {
        Widgets.show(view.casting, castEnabled);
    }

    public static void showMuted(CenterControlsView view, Boolean isMuted) {
        Widgets.show(view.muted, isMuted);
    }

    public static void setOffsetText(CenterControlsView view, String text) {
        view.offset.setText(text);
    }

    public static void showExitFullscreen(CenterControlsView view, Boolean fullscreen) {
        Widgets.show(view.exitFullscreen, fullscreen);
    }

    public static void showNext(CenterControlsView view, Boolean available) {
        Widgets.show(view.next, available);
    }

    public static void setAdPlaying(CenterControlsView view, Boolean adPlaying) {
        // While an ad plays, the whole row hides, whatever showPrevious, showNext or
        // showSkipButtons set on its children.
        view.skipRow.setVisibility(Widgets.on(adPlaying) ? GONE : VISIBLE);
    }

    public static void setMenuOpen(CenterControlsView view, Boolean open) {
        view.menuOpen = Widgets.on(open);
        view.updatePanel();
    }

    public static void enableSkipRow(CenterControlsView view, Boolean enabled) {
        Widgets.enable(view.skipRow, enabled);
    }

    public static void showPrevious(CenterControlsView view, Boolean available) {
        Widgets.show(view.previous, available);
    }

    public static void showLive(CenterControlsView view, Boolean isLive) {
        Widgets.show(view.live, isLive);
    }

    public static void setPlayerState(CenterControlsView view, PlayerState state) {
        view.playIcon.setText(Widgets.stateLabel(state));
        // BUFFERING and LOADING both count as loading, so the spinner replaces the play label.
        showLoading(view, state == PlayerState.BUFFERING || state == PlayerState.LOADING);
        // Only PLAYING keeps the screen on; every other state lets it turn off.
        keepScreenAwake(view, state == PlayerState.PLAYING);
    }

    public static void setOverlayShown(CenterControlsView view, Boolean shown) {
        view.overlayShown = Widgets.on(shown);
        view.updatePanel();
    }

    public static void setErrorShown(CenterControlsView view, Boolean shown) {
        view.errorShown = Widgets.on(shown);
        view.updatePanel();
    }

    public static void showControls(CenterControlsView view, Boolean visible) {
        Widgets.show(view, visible);
    }

    public static void setCastDeviceName(CenterControlsView view, String deviceName) {
        // Without a device name the label falls back to plain "Casting".
        view.casting.setText(deviceName != null ? "Casting to " + deviceName : "Casting");
    }

    public static void showSeeking(CenterControlsView view, Boolean inProgress) {
        Widgets.show(view.seeking, inProgress);
    }

    public static void setTitleText(CenterControlsView view, String text) {
        view.title.setText(text);
    }

    public static void onControlClick(CenterControlsView view, View clicked) {
        PlaybackViewModel playback = view.playback;
        if (playback == null) {
            return;
        }
        // Rewind and forward take the current position and add the step. A null position counts as
        // 0.
        if (clicked == view.rewind || clicked == view.forward) {
            Double position = (Double) playback.getPositionData().getValue();
            double step = clicked == view.rewind ? -STEP_SECONDS : STEP_SECONDS;
            // Example: a position of 4.0 with rewind gives max(0, 4 - 10) = 0, so a rewind never
            // seeks below zero. A null position with forward seeks to 10.
            playback.seekTo(Math.max(0, (position != null ? position : 0) + step));
        } else if (clicked == view.exitFullscreen) {
            playback.exitFullscreen();
        } else {
            // Any other clicked view asks the model to refresh the controls.
            playback.refreshControls();
        }
    }

    public static void showSkipButtons(CenterControlsView view, Boolean seekable) {
        // Rewind and forward are shown or hidden together from the same seekable value.
        Widgets.show(view.rewind, seekable);
        Widgets.show(view.forward, seekable);
    }

    public void bind(PlaybackViewModel playback, MenuStateViewModel menu, ErrorViewModel error, AutoAdvanceViewModel autoAdvance,
            PlayerStateViewModel state, AdClickViewModel adClick, PlayerViewModel cast) {
        // Earlier observers are removed first, so a second bind leaves only this bind's observers
        // attached.
        unbind();
        this.playback = playback;
        binder.add(playback.getPlaybackState(), new CenterStreamObserver(this, 0));
        binder.add(playback.getUiVisible(), new CenterVisibilityObserver(this, 0));
        binder.add(playback.getSeekOffsetData(), new CenterTextObserver(this, 0));
        binder.add(playback.getSeekableData(), new CenterPlaybackObserver(this, 1));
        binder.add(playback.getLiveData(), new CenterStreamObserver(this, 1));
        binder.add(playback.getDvrData(), new CenterTextObserver(this, 1));
        binder.add(playback.getFullscreenData(), new CenterSizeObserver(this, 0));
        binder.add(adClick.getControlsVisible(), new CenterSizeObserver(this, 1));
        binder.add(playback.getSeekingData(), new CenterLoadingObserver(this, 1));
        binder.add(adClick.getAdPlaying(), new CenterVisibilityObserver(this, 1));
        binder.add(menu.getVisibility(), new MenuOverlayObserver(this, 0));
        binder.add(error.getVisibility(), new OverlayErrorObserver(this, 0));
        binder.add(autoAdvance.getVisible(), new ViewObserverH(this, 2));
        binder.add(playback.getMoreToPlayData(), new ViewObserverC(this, 2));
        // Previous is shown only for an index above zero. Index 0 or null hides it.
        binder.add(autoAdvance.getCurrentIndex(), index -> showPrevious(this, index != null && (Integer) index > 0));
        binder.add(cast.getVisible(), new ViewObserverE(this, 2));
        binder.add(playback.getMutedData(), new ViewStateObserver(this, 2));
        binder.add(state.getTitle(), new ViewObserverF(this, 2));
        binder.add(cast.controller.nameData(), new ViewObserverG(this, 2));
    }

    public void unbind() {
        binder.clear();
        // Clearing playback makes later clicks do nothing.
        playback = null;
    }

    private void updatePanel() {
        // Example: menuOpen false and errorShown true give GONE. The panel is visible only when
        // all three flags are false.
        panel.setVisibility(menuOpen || errorShown || overlayShown ? GONE : VISIBLE);
    }
}
