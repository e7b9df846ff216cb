/*
 * Turns taps on a blank view into playback commands on a bound PlaybackViewModel. A confirmed
 * single tap refreshes the controls, and a double tap seeks ten seconds back on the left half or
 * forward on the right. onDown gates each whole gesture, so gestures pass only while seek zones
 * are enabled and a model is bound.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import player.state.PlaybackViewModel;
import player.state.ViewStateObserver;

public class SideSeekView extends View {
    private static final double STEP_SECONDS = 10;
    private final Binder binder = new Binder();
    private final GestureDetector detector;
    private boolean zonesOn;
    private PlaybackViewModel viewModel;

    public SideSeekView(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // Returning false here makes onTouchEvent refuse the down event, so the rest of
                // the gesture never arrives and no tap handler runs.
                return zonesOn && viewModel != null;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (viewModel != null) {
                    viewModel.refreshControls();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (viewModel == null) {
                    return false;
                }
                Double position = (Double) viewModel.getPositionData().getValue();
                double step = event.getX() < getWidth() / 2f ? -STEP_SECONDS : STEP_SECONDS;
                // A missing position counts as 0 and the target is clamped at 0: at 7 s a left
                // double tap seeks to 0 and a right one to 17.
                viewModel.seekTo(Math.max(0, (position != null ? position : 0) + step));
                return true;
            }
        });
    }

    public static void enableSeekZones(SideSeekView view, Boolean on) {
        view.zonesOn = Widgets.on(on);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void bind(PlaybackViewModel viewModel) {
        unbind();
        this.viewModel = viewModel;
        binder.add(viewModel.getSeekableData(), new ViewStateObserver(this, 5));
    }

    public void unbind() {
        binder.clear();
        viewModel = null;
    }
}
