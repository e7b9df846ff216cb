/*
 * Click handler that dismisses a dialog; the constructor rejects any kind but 3 with
 * IllegalArgumentException.
 */
package app.ui;

import android.view.View;

/**
 * Kind 3 is DetailsDialog's cancel click.
 */
public final class DialogCancelClickListener implements View.OnClickListener {
    /**
     * Must be a DetailsDialog, because onClick casts it and throws ClassCastException otherwise.
     */
    private final Object target;

    public DialogCancelClickListener(Object target, int kind) {
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown kind: " + kind);
        }
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((DetailsDialog) target).dismiss();
    }
}
