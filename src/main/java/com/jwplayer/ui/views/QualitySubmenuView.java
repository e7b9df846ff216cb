package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import java.util.List;
import java.util.Map;

import app.ui.ControlbarErrorObserver;
import app.ui.ItemRadioGroup;
import app.ui.MenuOverlayObserver;
import app.ui.OverlayQualityObserver;
import player.state.QualityViewModel;

public class QualitySubmenuView extends ItemRadioGroup {
    public static int g;
    public Map c;
    private final Binder binder = new Binder();
    private QualityViewModel viewModel;

    public QualitySubmenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.c = this.idsByItem;
    }

    public static void f(QualitySubmenuView view, RadioGroup group, int checkedId) {
        Object item = view.itemsById.get(checkedId);
        if (view.viewModel != null && item != null) {
            view.viewModel.selectQuality(item);
        }
    }

    public static void g(QualitySubmenuView view, List levels) {
        if (levels == null) {
            view.clearItems();
            return;
        }
        view.setItems(levels, view.viewModel != null ? view.viewModel.selection.getValue() : null);
        view.setOnCheckedChangeListener((group, id) -> f(view, group, id));
    }

    public static void h(QualitySubmenuView view, Boolean visible) {
        Widgets.show(view, visible);
    }

    public static void i(QualitySubmenuView view, Boolean available) {
        Widgets.enable(view, available);
    }

    public void bind(QualityViewModel viewModel) {
        unbind();
        this.viewModel = viewModel;
        binder.add(viewModel.getMenuItems(), new MenuOverlayObserver(this, 3));
        binder.add(viewModel.selection, new OverlayQualityObserver(this, 1));
        binder.add(viewModel.getAvailability(), new ControlbarErrorObserver(this, 3));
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
