/*
 * Keeps the selected page in LiveData, set to 0 at construction so observers get a value before
 * any select call.
 */
package control;

import androidx.lifecycle.MutableLiveData;

/**
 * Which overlay page (0 or 1) is shown.
 */
public final class OverlayControl {
    private final MutableLiveData selected = new MutableLiveData();

    public OverlayControl() {
        this.selected.setValue(0);
    }

    public void select(int page) {
        this.selected.setValue(page);
    }
}
