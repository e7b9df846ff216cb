/*
 * Dispatches observed values to one of five views chosen by kind: captions menu enablement,
 * showSettings on the control bar, the menu's rate summary text, the rate list and the ad paused
 * label.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CaptionsSubmenuView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.PlaybackRatesSubmenuView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.List;

public final class MenuStateObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;

    public MenuStateObserver(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    public final Object target;

    @Override
    public final void onChanged(Object object) {
        // Each kind fixes the value type: 2 takes a String, 3 a List, and the rest a Boolean; any
        // kind not 0 to 3 treats the target as a VastAdsView.
        switch (this.kind) {
            default: {
                VastAdsView.showPausedLabel((VastAdsView) this.target, (Boolean) object);
                return;
            }
            case 3: {
                PlaybackRatesSubmenuView.updateRates((PlaybackRatesSubmenuView) this.target, (List) object);
                return;
            }
            case 2: {
                MenuView.setRateSummary((MenuView) this.target, (String) object);
                return;
            }
            case 1: {
                ControlbarView.showSettings((ControlbarView) this.target, (Boolean) object);
                return;
            }
            case 0: 
                CaptionsSubmenuView.enableMenu((CaptionsSubmenuView) this.target, (Boolean) object);
                return;
        }
    }
}
