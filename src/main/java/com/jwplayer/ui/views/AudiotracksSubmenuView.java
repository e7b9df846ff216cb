/*
 * Submenu for audio tracks, driven by an AudioViewModel. bind calls unbind, stores the model, and
 * observes the model's menu items and availability through the binder. The static helpers take the
 * view as an explicit argument and pass items to list, and visibility or availability to Widgets.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import app.ui.SubmenuVisibilityObserver;
import player.state.AudioViewModel;
import player.state.ViewStateObserver;

public class AudiotracksSubmenuView extends SubmenuView {
    public AudiotracksSubmenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static void updateTracks(AudiotracksSubmenuView view, List items) {
        view.list(items);
    }

    public static void showMenu(AudiotracksSubmenuView view, Boolean visible) {
        Widgets.show(view, visible);
    }

    public static void enableMenu(AudiotracksSubmenuView view, Boolean available) {
        Widgets.enable(view, available);
    }

    public void bind(AudioViewModel viewModel) {
        unbind();
        model = viewModel;
        binder.add(viewModel.getMenuItems(), new ViewStateObserver(this, 1));
        binder.add(viewModel.getAvailability(), new SubmenuVisibilityObserver(this, 0));
    }

    /**
     * Relies on bind having stored an AudioViewModel in model. The cast fails for any other type.
     */
    @Override
    void select(Object item) {
        ((AudioViewModel) model).selectAudioTrack(item);
    }
}
