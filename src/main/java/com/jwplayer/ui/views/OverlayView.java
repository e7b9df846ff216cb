/*
 * Shows a poster image under a bottom-aligned block of title and description text, with the whole
 * overlay hidden until turned on. bind registers six sources from the player-state model in the
 * binder after clearing earlier ones. The static methods set the text and the poster and control
 * the title, description and overlay visibility separately.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ControlbarErrorObserver;
import app.ui.MenuOverlayObserver;
import app.ui.OverlayErrorObserver;
import app.ui.OverlayQualityObserver;
import app.ui.SubmenuVisibilityObserver;
import app.ui.ViewStateObserver;
import player.state.PlayerStateViewModel;

public class OverlayView extends FrameLayout {
    private final Binder binder = new Binder();
    private final ImageView poster;
    private final TextView title;
    private final TextView description;

    public OverlayView(Context context) {
        super(context);
        setVisibility(GONE);
        poster = Widgets.add(this, new ImageView(context));
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        // The text block is added after the poster, so it draws on top of it, spans the full width
        // and is pinned to the bottom edge.
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        title = Widgets.text(texts, "");
        description = Widgets.text(texts, "");
    }

    public static void setTitleText(OverlayView view, String text) {
        view.title.setText(text);
    }

    /**
     * Showing or hiding the title is separate from setting its text, so a hidden title keeps
     * whatever text it last received.
     */
    public static void showTitle(OverlayView view, Boolean shown) {
        Widgets.show(view.title, shown);
    }

    public static void showDescription(OverlayView view, Boolean shown) {
        Widgets.show(view.description, shown);
    }

    public static void setOverlayVisible(OverlayView view, Boolean visible) {
        Widgets.show(view, visible);
    }

    public static void setDescriptionText(OverlayView view, String text) {
        view.description.setText(text);
    }

    public static void loadPoster(OverlayView view, String url) {
        Widgets.load(view.poster, url);
    }

    /**
     * Calling unbind first means binding to another model replaces the registrations instead of
     * adding to them.
     */
    public void bind(PlayerStateViewModel viewModel) {
        unbind();
        binder.add(viewModel.getTitle(), new OverlayErrorObserver(this, 2));
        binder.add(viewModel.getDescription(), new OverlayQualityObserver(this, 0));
        binder.add(viewModel.getImage(), new ViewStateObserver(this, 3));
        binder.add(viewModel.getDisplayTitle(), new SubmenuVisibilityObserver(this, 2));
        binder.add(viewModel.getDisplayDescription(), new ControlbarErrorObserver(this, 2));
        binder.add(viewModel.getVisible(), new MenuOverlayObserver(this, 2));
    }

    public void unbind() {
        binder.clear();
    }
}
