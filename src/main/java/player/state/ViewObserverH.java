/*
 * Dispatches LiveData changes by kind, like the other observers. Kind 0 reaches
 * MenuStateViewModel.onAudioAvailabilityChanged, 1 reaches CaptionsSubmenuView.updateTracks, 2
 * reaches CenterControlsView.setOverlayShown, 4 reaches PlaylistView.setPlaylistVisible, and any
 * other kind reaches VastAdsView.showSkip. Kind 3 is handled inline: a Boolean picks one of two
 * arrangements of the MenuView's settings panels, applied as constraints to its
 * menu_extra_settings layout.
 */
package player.state;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CaptionsSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.List;

public final class ViewObserverH implements Observer {
    public final int kind;
    public final Object target;

    public ViewObserverH(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                MenuStateViewModel.onAudioAvailabilityChanged((MenuStateViewModel) this.target, value);
                return;
            case 1:
                CaptionsSubmenuView.updateTracks((CaptionsSubmenuView) this.target, (List) value);
                return;
            case 2:
                CenterControlsView.setOverlayShown((CenterControlsView) this.target, (Boolean) value);
                return;
            case 3:
                MenuView menuView = (MenuView) this.target;
                Boolean bool = (Boolean) value;
                ConstraintLayout constraintLayout = (ConstraintLayout) menuView.findViewById(R.id.menu_extra_settings);
                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning first keeps every constraint this code does not touch as the layout
                // currently has it; only the connections below change.
                constraintSet.clone(constraintLayout);
                boolean sideBySide = bool.booleanValue();
                // These three connections are the same in both arrangements. The settings list is
                // pinned to the start of menu_extra_settings and to the top of the menu view, and
                // the settings container starts at the menu view's start.
                constraintSet.connect(R.id.menu_settings_list, ConstraintSet.START, R.id.menu_extra_settings, ConstraintSet.START, 0);
                constraintSet.connect(R.id.menu_settings_list, ConstraintSet.TOP, menuView.getId(), ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.settings_container, ConstraintSet.START, menuView.getId(), ConstraintSet.START, 0);
                float bias;
                // Side by side the option panel sits beside the title; otherwise it stacks below the settings list.
                if (sideBySide) {
                    constraintSet.connect(R.id.settings_container, ConstraintSet.TOP, R.id.menu_settings_list, ConstraintSet.BOTTOM, 0);
                    constraintSet.connect(R.id.settings_options_container, ConstraintSet.START, R.id.menu_title, ConstraintSet.START, 0);
                    // The menu view's parent must be a View so that its id can serve as the top
                    // anchor.
                    constraintSet.connect(R.id.settings_options_container, ConstraintSet.TOP, ((View) menuView.getParent()).getId(), ConstraintSet.TOP, 0);
                    constraintSet.connect(R.id.option_content, ConstraintSet.START, R.id.menu_title, ConstraintSet.START, 0);
                    constraintSet.connect(R.id.option_content, ConstraintSet.TOP, R.id.settings_options_container, ConstraintSet.BOTTOM, 0);
                    bias = 0.5f;
                } else {
                    // In the stacked arrangement the settings container also gets an end
                    // constraint, and option_content spans the menu view from start to end. The
                    // bias below then decides where each view sits across the width.
                    constraintSet.connect(R.id.settings_container, ConstraintSet.END, menuView.getId(), ConstraintSet.END, 0);
                    constraintSet.connect(R.id.settings_container, ConstraintSet.TOP, R.id.menu_settings_list, ConstraintSet.BOTTOM, 0);
                    constraintSet.connect(R.id.settings_options_container, ConstraintSet.START, R.id.menu_extra_settings, ConstraintSet.START, 0);
                    constraintSet.connect(R.id.settings_options_container, ConstraintSet.TOP, R.id.settings_container, ConstraintSet.BOTTOM, 0);
                    constraintSet.connect(R.id.option_content, ConstraintSet.START, menuView.getId(), ConstraintSet.START, 0);
                    constraintSet.connect(R.id.option_content, ConstraintSet.END, menuView.getId(), ConstraintSet.END, 0);
                    constraintSet.connect(R.id.option_content, ConstraintSet.TOP, R.id.settings_options_container, ConstraintSet.BOTTOM, 0);
                    bias = 1.0f;
                }
                // Horizontal bias only acts on a view constrained on both sides: 0.5 centres it
                // and 1.0 pushes it to the end. Both views get the same value.
                constraintSet.setHorizontalBias(R.id.option_content, bias);
                constraintSet.setHorizontalBias(R.id.settings_container, bias);
                // applyTo replaces the layout's constraints with the edited set, so the new
                // arrangement shows on the next layout pass.
                constraintSet.applyTo(constraintLayout);
                return;
            case 4:
                PlaylistView.setPlaylistVisible((PlaylistView) this.target, (Boolean) value);
                return;
            default:
                VastAdsView.showSkip((VastAdsView) this.target, (Boolean) value);
                return;
        }
    }
}
