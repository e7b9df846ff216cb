/*
 * Submenu for caption tracks. bind calls unbind, stores the CaptionsViewModel as model, and
 * observes its menu items, its selection field and its availability. The static helpers receive
 * the view explicitly: track lists go to list, the selected Track goes to checkItem, and
 * visibility or availability go to Widgets. select casts the chosen item to Track and hands it to
 * selectCaptions.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import app.ui.MenuStateObserver;
import player.state.CaptionsViewModel;
import player.state.ViewObserverG;
import player.state.ViewObserverH;
import tracks.Track;

public class CaptionsSubmenuView extends SubmenuView {
    public CaptionsSubmenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static void updateTracks(CaptionsSubmenuView view, List tracks) {
        view.list(tracks);
    }

    public static void showMenu(CaptionsSubmenuView view, Boolean visible) {
        Widgets.show(view, visible);
    }

    public static void checkTrack(CaptionsSubmenuView view, Track selected) {
        view.checkItem(selected);
    }

    public static void enableMenu(CaptionsSubmenuView view, Boolean available) {
        Widgets.enable(view, available);
    }

    public void bind(CaptionsViewModel viewModel) {
        unbind();
        model = viewModel;
        binder.add(viewModel.getMenuItems(), new ViewObserverH(this, 1));
        binder.add(viewModel.selection, new ViewObserverG(this, 1));
        binder.add(viewModel.getAvailability(), new MenuStateObserver(this, 0));
    }

    @Override
    void select(Object item) {
        ((CaptionsViewModel) model).selectCaptions((Track) item);
    }
}
