/*
 * Bottom control bar. It holds a preview thumbnail, a seek bar, and a row with the play state,
 * elapsed and total time, live badge, go-live, captions, playlist, settings, cast, mute and
 * fullscreen. bind stores the PlaybackViewModel and MenuStateViewModel used by the buttons and
 * seek bar and attaches twenty observers built around this view. The static setters take the view
 * explicitly. The bar is visible while either uiVisible or pinned is true. dispatchDraw paints a
 * white tick over the seek bar for each chapter time within the seek range.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import app.ui.ControlbarDurationObserver;
import app.ui.ControlbarErrorObserver;
import app.ui.ControlbarListObserver;
import app.ui.ControlbarProgressObserver;
import app.ui.ControlbarStateObserver;
import app.ui.ControlbarTimeObserver;
import app.ui.ControlbarVisibilityObserver;
import app.ui.MenuStateObserver;
import app.ui.NextUpObserver;
import app.ui.PlaylistObserver;
import app.ui.ViewUpdateObserver;
import chapters.Cue;
import format.TimeFormatter;
import media.StreamType;
import playback.PlayerState;
import player.state.AdClickViewModel;
import player.state.MenuStateViewModel;
import player.state.PlaybackViewModel;
import player.state.ViewObserverD;
import player.state.ViewObserverG;
import player.state.ViewStateObserver;

public class ControlbarView extends LinearLayout {
    /**
     * setTrackMode allows the preview only when the mode equals this value; any other value hides
     * it.
     */
    private static final int THUMBNAIL_TRACKS = 103;
    private final Binder binder = new Binder();
    private final Paint tickPaint = new Paint();
    private final ImageView preview;
    private final SeekBar seekBar;
    private final TextView playState;
    private final TextView elapsed;
    private final TextView duration;
    private final TextView liveBadge;
    private final Button goLive;
    private final Button captions;
    private final Button playlist;
    private final Button settings;
    private final TextView cast;
    private final TextView mute;
    private final Button fullscreen;
    /**
     * Seek range from setDuration, in the same units as positions. Ticks are drawn only while it
     * is positive.
     */
    private double length;
    /**
     * Chapter begin times from setCues, read by dispatchDraw. Starting empty makes drawing before
     * any cues a no-op.
     */
    private double[] cueTimes = new double[0];
    private boolean previewAllowed;
    /**
     * True while the user drags the thumb. While it is true, setSeekPosition leaves progress alone
     * so incoming positions do not move the thumb under the finger.
     */
    private boolean dragging;
    private boolean uiVisible;
    private boolean pinned;
    private PlaybackViewModel playback;
    private MenuStateViewModel menu;

    public ControlbarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0x99000000);
        setVisibility(GONE);
        tickPaint.setColor(Color.WHITE);
        preview = Widgets.add(this, new ImageView(context));
        preview.setVisibility(GONE);
        seekBar = Widgets.add(this, new SeekBar(context));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The seek happens once, on release, to the thumb's integer progress. Clearing
                // dragging first lets position updates move the thumb again.
                dragging = false;
                if (playback != null) {
                    playback.seekTo(bar.getProgress());
                }
            }
        });
        LinearLayout row = Widgets.row(this);
        playState = Widgets.text(row, "Play");
        elapsed = Widgets.text(row, "");
        duration = Widgets.text(row, "");
        liveBadge = Widgets.text(row, "LIVE");
        // The button actions read playback when clicked, so they do nothing while unbound.
        goLive = Widgets.button(row, "Go live", v -> {
            if (playback != null) {
                playback.restartMedia();
            }
        });
        captions = Widgets.button(row, "CC", v -> openMenu());
        playlist = Widgets.button(row, "Playlist", v -> {
            if (playback != null) {
                playback.togglePlaylist();
            }
        });
        settings = Widgets.button(row, "Settings", v -> openMenu());
        cast = Widgets.text(row, "Cast");
        mute = Widgets.text(row, "Muted");
        fullscreen = Widgets.button(row, "Fullscreen", v -> {
            if (playback != null) {
                playback.toggleFullscreen();
            }
        });
        // These controls start hidden until their data arrives. The play state, elapsed, duration
        // and fullscreen stay visible.
        for (TextView child : new TextView[] {liveBadge, goLive, captions, playlist, settings, cast, mute}) {
            child.setVisibility(GONE);
        }
    }

    public static void showSettings(ControlbarView view, Boolean available) {
        Widgets.show(view.settings, available);
    }

    public static void setPlayStateText(ControlbarView view, PlayerState state) {
        view.playState.setText(Widgets.stateLabel(state));
    }

    public static void setStreamType(ControlbarView view, StreamType type) {
        view.duration.setVisibility(type == StreamType.VOD ? VISIBLE : GONE);
    }

    public static void showCast(ControlbarView view, Boolean castEnabled) {
        Widgets.show(view.cast, castEnabled);
    }

    public static void setCaptionTracks(ControlbarView view, List tracks) {
        // The captions button shows only for two or more tracks. A single track or a null list
        // hides it.
        view.captions.setVisibility(tracks != null && tracks.size() >= 2 ? VISIBLE : GONE);
    }

    public static void setAdPlaying(ControlbarView view, Boolean adPlaying) {
        view.seekBar.setVisibility(Widgets.on(adPlaying) ? GONE : VISIBLE);
    }

    public static void showPlaylist(ControlbarView view, Boolean moreToPlay) {
        Widgets.show(view.playlist, moreToPlay);
    }

    public static void showGoLive(ControlbarView view, Boolean dvr) {
        Widgets.show(view.goLive, dvr);
    }

    public static void setUiVisible(ControlbarView view, Boolean visible) {
        view.uiVisible = Widgets.on(visible);
        // setPinned applies the same rule, so the order of the two calls does not matter.
        view.setVisibility(view.uiVisible || view.pinned ? VISIBLE : GONE);
    }

    public static void setDuration(ControlbarView view, Double value) {
        double d = value != null ? value : 0;
        // Example: 300 gives a length of 300, while -0.5, -1 and null give 0. Values below -1 are
        // negated, so -120 gives 120.
        view.length = d < -1 ? -d : Math.max(d, 0);
        // The maximum is truncated, so 90.7 gives 90.
        view.seekBar.setMax((int) view.length);
        // The total label appears only for positive values, so -120 sets a seek range of 120 with
        // no total text.
        view.duration.setText(d > 0 ? "/ " + TimeFormatter.format(d) : "");
        view.invalidate();
    }

    public static void setBufferedProgress(ControlbarView view, Integer buffered) {
        view.seekBar.setSecondaryProgress(buffered != null ? buffered : 0);
    }

    public static void setTrackMode(ControlbarView view, Integer trackMode) {
        // A null mode counts as not allowed, and the preview is hidden at once.
        view.previewAllowed = trackMode != null && trackMode == THUMBNAIL_TRACKS;
        if (!view.previewAllowed) {
            view.preview.setVisibility(GONE);
        }
    }

    public static void setFullscreen(ControlbarView view, Boolean isFullscreen) {
        view.fullscreen.setText(Widgets.on(isFullscreen) ? "Exit fullscreen" : "Fullscreen");
    }

    public static void setCues(ControlbarView view, List cues) {
        int count = cues != null ? cues.size() : 0;
        view.cueTimes = new double[count];
        for (int i = 0; i < count; i++) {
            // Begin strings are converted once here, so dispatchDraw does no parsing.
            view.cueTimes[i] = Widgets.seconds(((Cue) cues.get(i)).getBegin());
        }
        view.invalidate();
    }

    public static void setPreviewFrame(ControlbarView view, Bitmap frame) {
        view.preview.setImageBitmap(frame);
        // The frame is stored even when not allowed, but it stays hidden until a permitted mode
        // and a non-null frame coincide.
        view.preview.setVisibility(view.previewAllowed && frame != null ? VISIBLE : GONE);
    }

    public static void setSeekPosition(ControlbarView view, Double position) {
        if (!view.dragging) {
            // The position is truncated, so 12.9 gives 12, and null resets the progress to 0.
            view.seekBar.setProgress(position != null ? position.intValue() : 0);
        }
    }

    public static void showLiveBadge(ControlbarView view, Boolean isLive) {
        Widgets.show(view.liveBadge, isLive);
    }

    public static void enableSeekBar(ControlbarView view, Boolean seekable) {
        view.seekBar.setEnabled(Widgets.on(seekable));
    }

    public static void setElapsedTime(ControlbarView view, Double position) {
        view.elapsed.setText(position != null ? TimeFormatter.format(position) : "");
    }

    public static void setPinned(ControlbarView view, Boolean keepShown) {
        view.pinned = Widgets.on(keepShown);
        view.setVisibility(view.uiVisible || view.pinned ? VISIBLE : GONE);
    }

    public static void showMuted(ControlbarView view, Boolean muted) {
        Widgets.show(view.mute, muted);
    }

    public void bind(PlaybackViewModel playback, MenuStateViewModel menu, AdClickViewModel adClick) {
        unbind();
        this.playback = playback;
        this.menu = menu;
        binder.add(playback.getDurationData(), new ControlbarDurationObserver(this, 0));
        binder.add(playback.getPositionData(), new ControlbarProgressObserver(this, 0));
        binder.add(playback.getPositionData(), new ControlbarTimeObserver(this, 0));
        binder.add(playback.getBufferData(), new NextUpObserver(this, 0));
        binder.add(playback.getCaptionIdData(), new ControlbarErrorObserver(this, 0));
        binder.add(playback.getCuesData(), new ControlbarListObserver(this, 0));
        binder.add(playback.getCaptionsListData(), new PlaylistObserver(this, 0));
        binder.add(playback.getPlaybackState(), new ControlbarStateObserver(this, 0));
        binder.add(playback.getStreamTypeData(), new ViewObserverD(this, 2));
        binder.add(playback.getUiVisible(), new ControlbarVisibilityObserver(this, 0));
        binder.add(menu.getMenuVisibility(), new MenuStateObserver(this, 1));
        binder.add(playback.getFullscreenData(), new ViewUpdateObserver(this, 0));
        binder.add(playback.getMutedData(), new ViewObserverG(this, 3));
        binder.add(playback.getCastEnabledData(), new ViewStateObserver(this, 4));
        binder.add(playback.getSeekableData(), new ControlbarDurationObserver(this, 1));
        binder.add(playback.getLiveData(), new ControlbarProgressObserver(this, 1));
        binder.add(playback.getDvrData(), new ControlbarTimeObserver(this, 1));
        binder.add(playback.getMoreToPlayData(), new ControlbarListObserver(this, 1));
        binder.add(adClick.getAdPlaying(), new ControlbarStateObserver(this, 1));
        binder.add(playback.getControlbarVisibleData(), new ControlbarVisibilityObserver(this, 1));
    }

    public void unbind() {
        binder.clear();
        playback = null;
        menu = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // No ticks without a positive length or while the seek bar is hidden, as setAdPlaying does
        // during an ad.
        if (length <= 0 || seekBar.getVisibility() != VISIBLE) {
            return;
        }
        // left and width describe the track inside the padding, in this bar's coordinates.
        int left = seekBar.getLeft() + seekBar.getPaddingLeft();
        int width = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        for (double time : cueTimes) {
            // Times below zero or beyond length are skipped.
            if (time >= 0 && time <= length) {
                // Example: with a width of 400 and a length of 200, a cue at 50 lands at left +
                // 100.
                float x = left + (float) (width * time / length);
                // Each tick is 2 pixels wide, centred on x, and spans the seek bar's height.
                canvas.drawRect(x - 1, seekBar.getTop(), x + 1, seekBar.getBottom(), tickPaint);
            }
        }
    }

    private void openMenu() {
        // The CC and settings buttons only open the menu through the bound model, so they do
        // nothing while unbound.
        if (menu != null) {
            menu.setVisibility(Boolean.TRUE);
        }
    }
}
