/*
 * Lists quality levels in the shared submenu layout, can be shown or enabled as a whole, and
 * passes a checked radio button's level back to the quality model stored by bind.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import java.util.List;
import java.util.Map;

import app.ui.ControlbarErrorObserver;
import app.ui.MenuOverlayObserver;
import app.ui.OverlayQualityObserver;
import player.state.QualityViewModel;

public class QualitySubmenuView extends SubmenuView {
    public Map idsByQuality;

    public QualitySubmenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // idsByQuality refers to the same map object as the inherited idsByItem, so both names see
        // the same entries.
        this.idsByQuality = this.idsByItem;
    }

    public static void onQualityChecked(QualitySubmenuView view, RadioGroup group, int checkedId) {
        view.pick(checkedId);
    }

    public static void updateLevels(QualitySubmenuView view, List levels) {
        view.list(levels);
    }

    public static void showMenu(QualitySubmenuView view, Boolean visible) {
        Widgets.show(view, visible);
    }

    public static void enableMenu(QualitySubmenuView view, Boolean available) {
        Widgets.enable(view, available);
    }

    public void bind(QualityViewModel viewModel) {
        unbind();
        model = viewModel;
        binder.add(viewModel.getMenuItems(), new MenuOverlayObserver(this, 3));
        binder.add(viewModel.selection, new OverlayQualityObserver(this, 1));
        binder.add(viewModel.getAvailability(), new ControlbarErrorObserver(this, 3));
    }

    /**
     * Assumes bind has run, because the model is cast to QualityViewModel; the item is passed on
     * unchanged.
     */
    @Override
    void select(Object item) {
        ((QualityViewModel) model).selectQuality(item);
    }
}
