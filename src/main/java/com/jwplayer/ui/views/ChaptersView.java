/*
 * Scrollable, initially hidden list of chapter rows. Each row shows a formatted start time and the
 * cue's text, and seeks to that start when tapped. updateChapters rebuilds the rows from a list of
 * Cue objects. bind stores the PlaybackViewModel that taps use and observes cues, UI visibility
 * and fullscreen state.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import app.ui.SubmenuVisibilityObserver;
import chapters.Cue;
import format.TimeFormatter;
import player.state.PlaybackViewModel;

public class ChaptersView extends ScrollView {
    private final Binder binder = new Binder();
    private final LinearLayout rows;
    private PlaybackViewModel viewModel;

    public ChaptersView(Context context) {
        super(context);
        setId(generateViewId());
        setVisibility(GONE);
        rows = Widgets.column(this);
        rows.setBackgroundColor(0x99000000);
    }

    public static void updateChapters(ChaptersView view, List cues) {
        // Rows are cleared first, so a null list leaves the view empty.
        view.rows.removeAllViews();
        if (cues == null) {
            return;
        }
        for (Object object : cues) {
            Cue cue = (Cue) object;
            double begin = Widgets.seconds(cue.getBegin());
            // A cue whose begin converts to a negative time gets no row.
            if (begin < 0) {
                continue;
            }
            TextView row = Widgets.text(view.rows, TimeFormatter.format(begin) + "  " + cue.getText());
            // The tap reads viewModel when it happens, so rows built before bind or kept after
            // unbind do nothing.
            row.setOnClickListener(v -> {
                if (view.viewModel != null) {
                    view.viewModel.seekTo(begin);
                }
            });
        }
    }

    public void bind(PlaybackViewModel viewModel) {
        unbind();
        this.viewModel = viewModel;
        binder.add(viewModel.getCuesData(), new SubmenuVisibilityObserver(this, 1));
        binder.add(viewModel.getUiVisible(), new app.ui.ViewStateObserver(this, 1));
        binder.add(viewModel.getFullscreenData(), new player.state.ViewStateObserver(this, 3));
    }

    public void unbind() {
        binder.clear();
        viewModel = null;
    }
}
