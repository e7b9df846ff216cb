/*
 * Binds a radio group to a submenu model. list fills the group with the items and marks the
 * model's current selection, and checkItem mirrors a selection without echoing it back. User
 * checks reach the subclass's select through pick.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import app.ui.ItemRadioGroup;
import player.state.SubmenuViewModel;

/**
 * What the four settings submenus share: the items of their view model, the checked item, and a
 * check by the user passed on through select.
 */
abstract class SubmenuView extends ItemRadioGroup {
    final Binder binder = new Binder();
    SubmenuViewModel model;

    SubmenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    abstract void select(Object item);

    final void list(List items) {
        if (items == null) {
            clearItems();
            return;
        }
        setItems(items, model != null ? model.selection.getValue() : null);
        listen();
    }

    final void checkItem(Object item) {
        // The listener is removed so this programmatic check does not run pick and send the item
        // back to the model.
        setOnCheckedChangeListener(null);
        Object id = item != null ? idsByItem.get(item) : null;
        if (id != null) {
            check((Integer) id);
        } else {
            clearCheck();
        }
        listen();
    }

    final void pick(int id) {
        Object item = itemsById.get(id);
        // Checks made while unbound, or for an id with no item, are dropped.
        if (model != null && item != null) {
            select(item);
        }
    }

    public void unbind() {
        binder.clear();
        model = null;
    }

    @Override
    protected String labelFor(Object item) {
        return String.valueOf(item);
    }

    private void listen() {
        setOnCheckedChangeListener((group, id) -> pick(id));
    }
}
