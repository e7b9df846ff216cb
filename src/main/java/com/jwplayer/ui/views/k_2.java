package com.jwplayer.ui.views;

import android.view.View;

import app.ui.DetailsDialog;

/**
 * Kind 2 is DetailsDialog's confirm click.
 */
public final class k_2 implements View.OnClickListener {
    private final Object target;

    public k_2(Object target, int kind) {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown kind: " + kind);
        }
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        DetailsDialog.onConfirmClick((DetailsDialog) target, view);
    }
}
