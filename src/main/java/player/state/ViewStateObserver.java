/*
 * Serves as a single LiveData observer type for several views, choosing the update by kind: 0
 * writes mute state to a PlaybackViewModel, 1 through 4 update the audio-tracks submenu, center
 * controls, chapters width and controlbar cast button, and any other kind enables side seek zones.
 * The target must have the type its kind expects, or the cast throws ClassCastException.
 */
package player.state;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.AudiotracksSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ChaptersView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.SideSeekView;

import java.util.List;

public final class ViewStateObserver implements Observer {
    /**
     * Selects the branch in onChanged; values outside 0 to 4 fall to the side-seek case.
     */
    public final int kind;
    public final Object target;

    public ViewStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                PlaybackViewModel.applyMuteState((PlaybackViewModel) target, (Boolean) value);
                return;
            case 1:
                AudiotracksSubmenuView.updateTracks((AudiotracksSubmenuView) target, (List) value);
                return;
            case 2:
                CenterControlsView.showMuted((CenterControlsView) target, (Boolean) value);
                return;
            case 3:
                {
                    // Changes only the chapters view's percent width, cloning the parent's current
                    // constraints so the others are kept; it needs a ConstraintLayout parent and
                    // skips when there is none.
                    ViewGroup view = (ChaptersView) target;
                    Boolean visible = (Boolean) value;
                    ConstraintLayout parent = (ConstraintLayout) view.getParent();
                    if (parent != null) {
                        ConstraintSet constraints = new ConstraintSet();
                        constraints.clone(parent);
                        // A null value counts as false: true gives 70 percent width, false or null
                        // the full width.
                        boolean dimmed = visible != null ? visible.booleanValue() : false;
                        constraints.constrainPercentWidth(view.getId(), dimmed ? 0.7F : 1.0F);
                        constraints.applyTo(parent);
                    }
                    return;
                }
            case 4:
                ControlbarView.showCast((ControlbarView) target, (Boolean) value);
                return;
            default:
                SideSeekView.enableSeekZones((SideSeekView) target, (Boolean) value);
                return;
        }
    }
}
