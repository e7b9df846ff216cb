/*
 * Forwards observed values by kind to the control bar's buffered progress, the next-up countdown,
 * or the fullscreen playlist's countdown text.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.PlaylistFullscreenNextUpView;

public final class NextUpObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;

    public NextUpObserver(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    public final Object target;

    @Override
    public final void onChanged(Object object) {
        // Unlike the other branches, the default calls an instance method on
        // PlaylistFullscreenNextUpView; kinds 0 and 1 take an Integer, the default a String.
        switch (this.kind) {
            default: {
                ((PlaylistFullscreenNextUpView)this.target).setCountdownText((String) object);
                return;
            }
            case 1: {
                NextUpView.setCountdown((NextUpView) this.target, (Integer) object);
                return;
            }
            case 0: 
                ControlbarView.setBufferedProgress((ControlbarView) this.target, (Integer) object);
                return;
        }
    }
}
