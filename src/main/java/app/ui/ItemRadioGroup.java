/*
 * Abstract radio group that builds one radio button per item, labelled by the subclass's labelFor,
 * and keeps itemsById and idsByItem so a checked view id maps back to its item and an item to its
 * id. setItems and clearItems both leave the checked-change listener unset, so callers attach it
 * afterwards.
 */
package app.ui;

import components.UiComponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import player.state.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class ItemRadioGroup extends RadioGroup implements UiComponent {
    protected Map itemsById;
    protected Map idsByItem;

    public ItemRadioGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initMaps();
    }

    protected abstract String labelFor(Object item);

    public final void setItems(List items, Object selected) {
        this.removeAllViews();
        this.itemsById.clear();
        this.idsByItem.clear();
        // Removing the listener first means the setChecked calls below are not reported as
        // selections.
        this.setOnCheckedChangeListener(null);
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        for (int i = 0; i < items.size(); ++i) {
            Object item = items.get(i);
            // A null item throws here; a null selected leaves every button unchecked.
            boolean checked = item.equals(selected);
            String label = this.labelFor(item);
            if (label == null) {
                label = UUID.randomUUID().toString();
            }
            // View id derived from the position and the label.
            int id = Math.abs(i * 11 + label.hashCode());
            // For example, i = 2 and a label hash of 100 give 2 * 11 + 100 = 122; two items
            // yielding the same id overwrite each other in itemsById.
            RadioButton radioButton = (RadioButton)layoutInflater.inflate(R.layout.item_radio_button, this, false);
            radioButton.setText(label);
            radioButton.setId(id);
            radioButton.setChecked(checked);
            this.itemsById.put(id, item);
            this.idsByItem.put(item, id);
            this.addView(radioButton);
        }
    }

    protected void initMaps() {
        this.itemsById = new HashMap();
        this.idsByItem = new HashMap();
    }

    protected final void clearItems() {
        this.removeAllViews();
        this.itemsById.clear();
        this.idsByItem.clear();
        this.setOnCheckedChangeListener(null);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing a non-empty group sends a focus event from the first button to accessibility
        // services.
        if (visibility == VISIBLE && this.getChildCount() > 0) {
            this.getChildAt(0).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
