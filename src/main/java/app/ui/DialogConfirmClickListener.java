/*
 * Forwards a click to DetailsDialog.onConfirmClick with the stored target. The constructor accepts
 * only kind 2 and throws IllegalArgumentException for any other kind.
 */
package app.ui;

import android.view.View;

/**
 * Kind 2 is DetailsDialog's confirm click.
 */
public final class DialogConfirmClickListener implements View.OnClickListener {
    private final Object target;

    public DialogConfirmClickListener(Object target, int kind) {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown kind: " + kind);
        }
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The target is cast when the click arrives, not when the listener is built.
        DetailsDialog.onConfirmClick((DetailsDialog) target, view);
    }
}
