/*
 * Kind 0 sets the overlay's description text; any other kind moves the quality submenu's checked
 * button to match an observed Bounds value without triggering its own selection handler.
 */
package app.ui;

import bounds.Bounds;

import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.QualitySubmenuView;

public final class OverlayQualityObserver implements Observer {
    // Selects which view callback receives the value.
    public final int kind;

    public OverlayQualityObserver(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    public final Object target;

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            default: {
                QualitySubmenuView qualitySubmenuView = (QualitySubmenuView) this.target;
                Bounds quality = (Bounds) object;
                // Detaching the listener first keeps check and clearCheck from being handled by
                // onQualityChecked as a user choice.
                qualitySubmenuView.setOnCheckedChangeListener(null);
                // A null value or one missing from idsByQuality clears every selection instead.
                if (quality != null && qualitySubmenuView.idsByQuality.get(quality) != null) {
                    qualitySubmenuView.check((Integer) qualitySubmenuView.idsByQuality.get(quality));
                } else {
                    qualitySubmenuView.clearCheck();
                }
                // The listener put back is onQualityChecked, whatever was set before.
                qualitySubmenuView.setOnCheckedChangeListener((RadioGroup radioGroup, int checkedId) -> QualitySubmenuView.onQualityChecked(qualitySubmenuView, radioGroup, checkedId));
                return;
            }
            case 0: 
                OverlayView.setDescriptionText((OverlayView) this.target, (String) object);
                return;
        }
    }
}
