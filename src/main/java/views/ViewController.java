package views;

import android.view.View;

/**
 * Holds a view that a deferred action hides.
 */
public final class ViewController {
    public final View view;

    public ViewController(View view) {
        this.view = view;
    }

    public static void hide(ViewController controller) {
        controller.view.setVisibility(View.GONE);
    }
}
