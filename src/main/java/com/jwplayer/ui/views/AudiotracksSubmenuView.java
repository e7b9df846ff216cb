package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import app.ui.ItemRadioGroup;
import app.ui.SubmenuVisibilityObserver;
import player.state.AudioViewModel;
import player.state.ViewStateObserver;

public class AudiotracksSubmenuView extends ItemRadioGroup {
    private final Binder binder = new Binder();
    private AudioViewModel viewModel;

    public AudiotracksSubmenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static void g(AudiotracksSubmenuView view, List items) {
        if (items == null) {
            view.clearItems();
            return;
        }
        view.setItems(items, view.viewModel != null ? view.viewModel.selection.getValue() : null);
        view.setOnCheckedChangeListener((group, id) -> {
            Object item = view.itemsById.get(id);
            if (view.viewModel != null && item != null) {
                view.viewModel.selectAudioTrack(item);
            }
        });
    }

    public static void h(AudiotracksSubmenuView view, Boolean visible) {
        Widgets.show(view, visible);
    }

    public static void i(AudiotracksSubmenuView view, Boolean available) {
        Widgets.enable(view, available);
    }

    public void bind(AudioViewModel viewModel) {
        unbind();
        this.viewModel = viewModel;
        binder.add(viewModel.getMenuItems(), new ViewStateObserver(this, 1));
        binder.add(viewModel.getAvailability(), new SubmenuVisibilityObserver(this, 0));
    }

    public void unbind() {
        binder.clear();
        viewModel = null;
    }

    @Override
    protected String labelFor(Object item) {
        return String.valueOf(item);
    }
}
