/*
 * Lists playback rates in the shared submenu layout, checks the selected one and sends a picked
 * rate back to the rate model stored by bind.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import app.ui.MenuStateObserver;
import player.state.PlaybackRateViewModel;
import player.state.ViewObserverF;

public class PlaybackRatesSubmenuView extends SubmenuView {
    public PlaybackRatesSubmenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static void updateRates(PlaybackRatesSubmenuView view, List rates) {
        view.list(rates);
    }

    public static void checkRate(PlaybackRatesSubmenuView view, String rate) {
        view.checkItem(rate);
    }

    public void bind(PlaybackRateViewModel viewModel) {
        unbind();
        model = viewModel;
        binder.add(viewModel.getMenuItems(), new MenuStateObserver(this, 3));
        binder.add(viewModel.selection, new ViewObserverF(this, 4));
    }

    @Override
    protected String labelFor(Object item) {
        // A rate item "1.5" gets the label "1.5x".
        return item + "x";
    }

    /**
     * Assumes bind has run, because the model is cast to PlaybackRateViewModel and the item to
     * String.
     */
    @Override
    void select(Object item) {
        ((PlaybackRateViewModel) model).selectPlaybackRate((String) item);
    }
}
