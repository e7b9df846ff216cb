/*
 * Hidden-by-default panel that lists cast device names above a "Connected" row with a Disconnect
 * button. updateDevices rebuilds the device column, and showConnected and showMenu toggle
 * visibility. openDetailsDialog opens a DetailsDialog for the bound PlayerViewModel. bind and
 * unbind set and clear viewModel together with the binder's observers.
 */
package com.jwplayer.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import app.ui.ClickDispatchListener;
import app.ui.DetailsDialog;
import player.state.PlayerViewModel;
import player.state.ViewObserverB;
import player.state.ViewObserverE;

public class CastingMenuView extends LinearLayout {
    private final Binder binder = new Binder();
    private final LinearLayout devices;
    private final LinearLayout connected;
    private PlayerViewModel viewModel;

    public CastingMenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xE0202020);
        setVisibility(GONE);
        Widgets.text(this, "Cast to");
        devices = Widgets.column(this);
        connected = Widgets.row(this);
        connected.setVisibility(GONE);
        Widgets.text(connected, "Connected");
        Widgets.button(connected, "Disconnect", new ClickDispatchListener(this, 0));
    }

    public static void updateDevices(CastingMenuView view, List names) {
        // Old rows are removed first, so each call shows exactly the given names. A null list
        // leaves the column empty.
        view.devices.removeAllViews();
        if (names != null) {
            for (Object name : names) {
                // String.valueOf turns a null entry into the text "null" rather than throwing.
                Widgets.text(view.devices, String.valueOf(name));
            }
        }
    }

    public static void showConnected(CastingMenuView view, Boolean isConnected) {
        Widgets.show(view.connected, isConnected);
    }

    public static void openDetailsDialog(CastingMenuView view, View clicked) {
        // While unbound, viewModel is null and the click opens nothing.
        if (view.viewModel != null) {
            Dialog dialog = new DetailsDialog(view.getContext(), view.viewModel);
            dialog.show();
        }
    }

    public static void showMenu(CastingMenuView view, Boolean visible) {
        Widgets.show(view, visible);
    }

    public void bind(PlayerViewModel viewModel) {
        unbind();
        this.viewModel = viewModel;
        // Both observers watch the same getVisible data, and unbind removes both.
        binder.add(viewModel.getVisible(), new ViewObserverE(this, 1));
        binder.add(viewModel.getVisible(), new ViewObserverB(this, 1));
    }

    public void unbind() {
        binder.clear();
        viewModel = null;
    }
}
