/*
 * Applies an observed value to one of four views by kind: audio track menu visibility, chapter
 * list visibility, a control bar preview frame, or the overlay poster.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.AudiotracksSubmenuView;
import com.jwplayer.ui.views.ChaptersView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.OverlayView;

public final class ViewStateObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;

    public ViewStateObserver(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    public final Object target;

    @Override
    public final void onChanged(Object object) {
        // There is no default label, so any kind besides 0, 1 and 2 leaves the switch and loads
        // the poster from a String.
        switch (this.kind) {
            case 2: {
                ControlbarView.setPreviewFrame((ControlbarView) this.target, (Bitmap) object);
                return;
            }
            case 1: {
                ChaptersView chaptersView = (ChaptersView) this.target;
                Boolean visible = (Boolean) object;
                // A null Boolean throws NullPointerException on unboxing; false uses GONE, so the
                // chapters take no layout space.
                chaptersView.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 0: {
                AudiotracksSubmenuView.showMenu((AudiotracksSubmenuView) this.target, (Boolean) object);
                return;
            }
        }
        OverlayView.loadPoster((OverlayView) this.target, (String) object);
    }
}
