package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import app.ui.ItemRadioGroup;
import app.ui.MenuStateObserver;
import player.state.CaptionsViewModel;
import player.state.ViewObserverG;
import player.state.ViewObserverH;
import tracks.Track;

public class CaptionsSubmenuView extends ItemRadioGroup {
    private final Binder binder = new Binder();
    private CaptionsViewModel viewModel;

    public CaptionsSubmenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static void f(CaptionsSubmenuView view, List tracks) {
        if (tracks == null) {
            view.clearItems();
            return;
        }
        view.setItems(tracks, view.viewModel != null ? view.viewModel.selection.getValue() : null);
        view.listen();
    }

    public static void h(CaptionsSubmenuView view, Boolean visible) {
        Widgets.show(view, visible);
    }

    public static void i(CaptionsSubmenuView view, Track selected) {
        view.setOnCheckedChangeListener(null);
        Object id = selected != null ? view.idsByItem.get(selected) : null;
        if (id != null) {
            view.check((Integer) id);
        } else {
            view.clearCheck();
        }
        view.listen();
    }

    public static void j(CaptionsSubmenuView view, Boolean available) {
        Widgets.enable(view, available);
    }

    public void bind(CaptionsViewModel viewModel) {
        unbind();
        this.viewModel = viewModel;
        binder.add(viewModel.getMenuItems(), new ViewObserverH(this, 1));
        binder.add(viewModel.selection, new ViewObserverG(this, 1));
        binder.add(viewModel.getAvailability(), new MenuStateObserver(this, 0));
    }

    public void unbind() {
        binder.clear();
        viewModel = null;
    }

    @Override
    protected String labelFor(Object item) {
        return String.valueOf(item);
    }

    private void listen() {
        setOnCheckedChangeListener((group, id) -> {
            Object item = itemsById.get(id);
            if (viewModel != null && item != null) {
                viewModel.selectCaptions((tracks.Track) item);
            }
        });
    }
}
