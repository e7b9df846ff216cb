package com.jwplayer.ui.views;

import android.view.View;

import app.ui.DetailsDialog;

/**
 * Kind 3 is DetailsDialog's cancel click.
 */
public final class h_2 implements View.OnClickListener {
    private final Object target;

    public h_2(Object target, int kind) {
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
