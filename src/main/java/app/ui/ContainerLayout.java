/*
 * Inflates the container layout into itself on construction; only a Context constructor exists, so
 * no XML attributes apply.
 */
package app.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import player.state.R;

public final class ContainerLayout extends ConstraintLayout {
    public ContainerLayout(Context context) {
        super(context, null, 0);
        ViewGroup.inflate(context, R.layout.layout_container, this);
    }
}
