/*
 * Passes observed values by kind to the audio track menu's enabled state, the chapter list, or
 * showTitle on the overlay.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.AudiotracksSubmenuView;
import com.jwplayer.ui.views.ChaptersView;
import com.jwplayer.ui.views.OverlayView;

import java.util.List;

public final class SubmenuVisibilityObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;

    public SubmenuVisibilityObserver(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    public final Object target;

    @Override
    public final void onChanged(Object object) {
        // Kind 1 expects a List; kind 0 and all remaining kinds expect a Boolean, the remaining
        // ones on an OverlayView target.
        switch (this.kind) {
            default: {
                OverlayView.showTitle((OverlayView) this.target, (Boolean) object);
                return;
            }
            case 1: {
                ChaptersView.updateChapters((ChaptersView) this.target, (List) object);
                return;
            }
            case 0: 
                AudiotracksSubmenuView.enableMenu((AudiotracksSubmenuView) this.target, (Boolean) object);
                return;
        }
    }
}
