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

/**
 * Kind-indexed observer. Case 3 lays out MenuView inline instead of handing off to a view method.
 */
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
            // Kind 0 is registered on audio availability and recomputes the menu state.
            case 0:
                MenuStateViewModel.onPlaylistTrackChanged((MenuStateViewModel) this.target, value);
                return;
            case 1:
                CaptionsSubmenuView.f((CaptionsSubmenuView) this.target, (List) value);
                return;
            case 2:
                CenterControlsView.s((CenterControlsView) this.target, (Boolean) value);
                return;
            // value must be a non-null Boolean, because the unboxing below throws on null.
            case 3:
                MenuView menuView = (MenuView) this.target;
                Boolean bool = (Boolean) value;
                int i = MenuView.G;
                // The same menu_extra_settings layout is passed in at the start and at the end.
                // findViewById returns null if MenuView has no such child.
                ConstraintLayout constraintLayout = (ConstraintLayout) menuView.findViewById(R.id.menu_extra_settings);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);
                boolean sideBySide = bool.booleanValue();
                // These three calls are common to both layouts. Only the settings_container,
                // settings_options_container and option_content calls differ per branch.
                constraintSet.connect(R.id.menu_settings_list, 6, R.id.menu_extra_settings, 6, 0);
                constraintSet.connect(R.id.menu_settings_list, 3, menuView.getId(), 3, 0);
                constraintSet.connect(R.id.settings_container, 6, menuView.getId(), 6, 0);
                float bias;
                // Side by side the option panel sits beside the title; otherwise it stacks below the settings list.
                if (sideBySide) {
                    constraintSet.connect(R.id.settings_container, 3, R.id.menu_settings_list, 4, 0);
                    constraintSet.connect(R.id.settings_options_container, 6, R.id.menu_title, 6, 0);
                    // Uses the parent view's id, so MenuView must already have a parent; otherwise
                    // getId throws on null.
                    constraintSet.connect(R.id.settings_options_container, 3, ((View) menuView.getParent()).getId(), 3, 0);
                    constraintSet.connect(R.id.option_content, 6, R.id.menu_title, 6, 0);
                    constraintSet.connect(R.id.option_content, 3, R.id.settings_options_container, 4, 0);
                    bias = 0.5f;
                } else {
                    constraintSet.connect(R.id.settings_container, 7, menuView.getId(), 7, 0);
                    constraintSet.connect(R.id.settings_container, 3, R.id.menu_settings_list, 4, 0);
                    constraintSet.connect(R.id.settings_options_container, 6, R.id.menu_extra_settings, 6, 0);
                    constraintSet.connect(R.id.settings_options_container, 3, R.id.settings_container, 4, 0);
                    constraintSet.connect(R.id.option_content, 6, menuView.getId(), 6, 0);
                    constraintSet.connect(R.id.option_content, 7, menuView.getId(), 7, 0);
                    constraintSet.connect(R.id.option_content, 3, R.id.settings_options_container, 4, 0);
                    // The stacked layout ties option_content to MenuView on two sides and uses
                    // bias 1.0, against 0.5 side by side.
                    bias = 1.0f;
                }
                // option_content and settings_container share one bias value, so they move
                // together when the layout flips.
                constraintSet.setHorizontalBias(R.id.option_content, bias);
                constraintSet.setHorizontalBias(R.id.settings_container, bias);
                constraintSet.applyTo(constraintLayout);
                return;
            case 4:
                PlaylistView.p((PlaylistView) this.target, (Boolean) value);
                return;
            // Kinds 5 and up all go to VastAdsView.
            default:
                VastAdsView.h((VastAdsView) this.target, (Boolean) value);
                return;
        }
    }
}
