/*
 * Shows a next-up card with a thumbnail, a countdown and a title, hidden until shown. Tapping the
 * card asks the model to play the next item, and the Close button asks it to dismiss. bind stores
 * the model and attaches the countdown, title, visibility and image sources, plus the playback
 * UI-visibility source.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.NextUpObserver;
import app.ui.ViewUpdateObserver;
import player.state.NextUpViewModel;
import player.state.PlaybackViewModel;
import player.state.ViewObserverC;
import player.state.ViewObserverD;

public class NextUpView extends LinearLayout {
    private final Binder binder = new Binder();
    private final ImageView image;
    private final TextView countdown;
    private final TextView title;
    private NextUpViewModel viewModel;

    public NextUpView(Context context) {
        super(context);
        setBackgroundColor(0xE0202020);
        setVisibility(GONE);
        float density = getResources().getDisplayMetrics().density;
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 96 by 54 dp is converted to pixels, for example 192 by 108 at density 2.0, giving a 16:9
        // thumbnail.
        addView(image, new LayoutParams((int) (96 * density), (int) (54 * density)));
        LinearLayout texts = Widgets.column(this);
        countdown = Widgets.text(texts, "");
        title = Widgets.text(texts, "");
        Widgets.button(this, "Close", v -> {
            // Both click handlers check the model because they outlive unbind, which sets it to
            // null.
            if (viewModel != null) {
                viewModel.dismiss();
            }
        });
        setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.playNext();
            }
        });
    }

    public static void setCountdown(NextUpView view, Integer seconds) {
        // 5 gives "Next up in 5", and null clears the text.
        view.countdown.setText(seconds != null ? "Next up in " + seconds : "");
    }

    public static void showCard(NextUpView view, Boolean visible) {
        Widgets.show(view, visible);
    }

    public static void setTitleText(NextUpView view, String text) {
        view.title.setText(text);
    }

    public static void offsetForControls(NextUpView view, Boolean controlsShown) {
        // Raises the card by 56 dp while controls are shown, for example to -168 px at density
        // 3.0, and returns it to 0 otherwise; translation moves the drawing without another layout
        // pass.
        view.setTranslationY(Widgets.on(controlsShown) ? -56 * view.getResources().getDisplayMetrics().density : 0);
    }

    public void bind(NextUpViewModel viewModel, PlaybackViewModel playback) {
        unbind();
        this.viewModel = viewModel;
        binder.add(viewModel.getCountdown(), new NextUpObserver(this, 1));
        binder.add(viewModel.getTitle(), new ViewUpdateObserver(this, 2));
        binder.add(viewModel.getVisible(), new ViewObserverD(this, 4));
        binder.add(playback.getUiVisible(), new ViewObserverC(this, 3));
        binder.add(viewModel.getImageUrl(), url -> Widgets.load(image, (String) url));
    }

    public void unbind() {
        binder.clear();
        viewModel = null;
    }
}
