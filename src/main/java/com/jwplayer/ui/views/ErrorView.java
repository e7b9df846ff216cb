/*
 * A black, centered column with a message line and an error-code line, hidden when created; bind
 * ties the message, code and visibility sources to it through the binder after clearing earlier
 * registrations.
 */
package com.jwplayer.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ControlbarErrorObserver;
import app.ui.OverlayErrorObserver;
import player.state.ErrorViewModel;

public class ErrorView extends LinearLayout {
    private final Binder binder = new Binder();
    private final TextView message;
    private final TextView code;

    public ErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        message = Widgets.text(this, "");
        code = Widgets.text(this, "");
    }

    public static void setErrorCode(ErrorView view, Integer errorCode) {
        // Null and -1 both count as no code, so the line is blanked and removed from layout; a
        // code of 404 gives the visible text "Error code: 404".
        boolean known = errorCode != null && errorCode != -1;
        view.code.setText(known ? "Error code: " + errorCode : "");
        view.code.setVisibility(known ? VISIBLE : GONE);
    }

    public static void setMessage(ErrorView view, String text) {
        view.message.setText(text);
    }

    public void bind(ErrorViewModel viewModel) {
        unbind();
        binder.add(viewModel.getErrorMessage(), new ControlbarErrorObserver(this, 1));
        binder.add(viewModel.getErrorCode(), new OverlayErrorObserver(this, 1));
        // The value is cast to Boolean, so this source must deliver Boolean values.
        binder.add(viewModel.getVisibility(), visible -> Widgets.show(this, (Boolean) visible));
    }

    public void unbind() {
        binder.clear();
    }
}
