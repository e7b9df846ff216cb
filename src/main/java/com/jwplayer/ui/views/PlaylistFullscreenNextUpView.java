/*
 * A single line of countdown text, hidden when created; bind attaches the auto-advance countdown
 * text source through the binder after clearing any earlier one, and setCountdownText replaces the
 * shown text.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.NextUpObserver;
import player.state.AutoAdvanceViewModel;

public class PlaylistFullscreenNextUpView extends LinearLayout {
    private final Binder binder = new Binder();
    private final TextView text;

    public PlaylistFullscreenNextUpView(Context context) {
        super(context);
        setVisibility(GONE);
        text = Widgets.text(this, "");
    }

    public void setCountdownText(String countdownText) {
        text.setText(countdownText);
    }

    public void bind(AutoAdvanceViewModel viewModel) {
        unbind();
        binder.add(viewModel.getCountdownText(), new NextUpObserver(this, 2));
    }

    public void unbind() {
        binder.clear();
    }
}
