/*
 * Static helpers that let the views build children in code, map nullable Booleans to visibility or
 * enabled state, turn a player state into a button label, parse seconds and load a remote image
 * into an ImageView off the main thread.
 */
package com.jwplayer.ui.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import playback.PlayerState;

/**
 * Child builders and small setters shared by the views.
 */
final class Widgets {
    /**
     * One background thread, so image fetches run one at a time in the order they were requested.
     */
    private static final ExecutorService IMAGE_LOADER = Executors.newSingleThreadExecutor();

    private Widgets() {
    }

    /**
     * Null counts as false in every helper here that takes a Boolean.
     */
    static boolean on(Boolean value) {
        return value != null && value;
    }

    static void show(View view, Boolean visible) {
        view.setVisibility(on(visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the group and its direct children change; deeper descendants keep their state.
     */
    static void enable(ViewGroup group, Boolean enabled) {
        group.setEnabled(on(enabled));
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(on(enabled));
        }
    }

    static <T extends View> T add(ViewGroup parent, T child) {
        parent.addView(child);
        return child;
    }

    static TextView text(ViewGroup parent, String text) {
        TextView view = add(parent, new TextView(parent.getContext()));
        view.setTextColor(Color.WHITE);
        // Side padding keeps labels in a row from running together.
        int pad = (int) (6 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setText(text);
        return view;
    }

    static Button button(ViewGroup parent, String label, View.OnClickListener listener) {
        Button button = add(parent, new Button(parent.getContext()));
        button.setText(label);
        button.setOnClickListener(listener);
        return button;
    }

    static LinearLayout column(ViewGroup parent) {
        LinearLayout column = add(parent, new LinearLayout(parent.getContext()));
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    }

    static LinearLayout row(ViewGroup parent) {
        LinearLayout row = add(parent, new LinearLayout(parent.getContext()));
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }

    static String stateLabel(PlayerState state) {
        if (state == PlayerState.PLAYING) {
            return "Pause";
        }
        // Any state other than PLAYING or COMPLETE, null included, gives Play.
        return state == PlayerState.COMPLETE ? "Replay" : "Play";
    }

    /**
     * Returns -1 for null or unparsable text: "12.5" gives 12.5 and "abc" gives -1.
     */
    static double seconds(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static void load(ImageView view, String url) {
        // The tag records the latest URL requested for this view, and the image is cleared at once
        // so an old picture never stays up under a new URL.
        view.setTag(url);
        view.setImageDrawable(null);
        if (url == null || url.isEmpty()) {
            return;
        }
        IMAGE_LOADER.execute(() -> {
            Bitmap bitmap = fetch(url);
            // The bitmap is applied on the view's thread, and only if no later load has changed
            // the tag; a null bitmap from a failed fetch leaves the view empty.
            view.post(() -> {
                if (url.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                // try-with-resources has already closed the input stream by the time the
                // connection is disconnected here.
                connection.disconnect();
            }
        } catch (IOException e) {
            // Network failures are logged and give null; decodeStream also returns null for data
            // it cannot decode.
            Log.w("Widgets", "Image not loaded: " + url, e);
            return null;
        }
    }
}
