package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import app.ui.ItemRadioGroup;
import app.ui.MenuStateObserver;
import player.state.PlaybackRateViewModel;
import player.state.ViewObserverF;

public class PlaybackRatesSubmenuView extends ItemRadioGroup {
    private final Binder binder = new Binder();
    private PlaybackRateViewModel viewModel;

    public PlaybackRatesSubmenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static void f(PlaybackRatesSubmenuView view, List rates) {
        if (rates == null) {
            view.clearItems();
            return;
        }
        view.setItems(rates, view.viewModel != null ? view.viewModel.selection.getValue() : null);
        view.listen();
    }

    public static void j(PlaybackRatesSubmenuView view, String rate) {
        view.setOnCheckedChangeListener(null);
        Object id = rate != null ? view.idsByItem.get(rate) : null;
        if (id != null) {
            view.check((Integer) id);
        } else {
            view.clearCheck();
        }
        view.listen();
    }

    public void bind(PlaybackRateViewModel viewModel) {
        unbind();
        this.viewModel = viewModel;
        binder.add(viewModel.getMenuItems(), new MenuStateObserver(this, 3));
        binder.add(viewModel.selection, new ViewObserverF(this, 4));
    }

    public void unbind() {
        binder.clear();
        viewModel = null;
    }

    @Override
    protected String labelFor(Object item) {
        return item + "x";
    }

    private void listen() {
        setOnCheckedChangeListener((group, id) -> {
            Object rate = itemsById.get(id);
            if (viewModel != null && rate != null) {
                viewModel.selectPlaybackRate((String) rate);
            }
        });
    }
}
