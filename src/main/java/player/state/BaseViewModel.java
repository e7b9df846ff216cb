package player.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.events.EventDispatcher;

import config.PlayerConfig;

/**
 * Root of the view models. Each lifecycle step and the visibility go by several names, which run
 * as one chain from the outermost name in, so overriding any of them takes effect whichever name
 * is called:
 * initialize -> setUp; unbind -> unregisterListeners -> tearDown; release -> clearReferences;
 * setUiVisible -> setVisible -> setVisibility; getUiVisible -> getVisible -> getVisibility.
 * The start calls the outermost names. Visibility starts FALSE, never null.
 */
public abstract class BaseViewModel {
    private final MutableLiveData visibility = new MutableLiveData();

    public BaseViewModel(EventDispatcher uiEvents) {
        this.visibility.setValue(Boolean.FALSE);
    }

    public void initialize(PlayerConfig playerConfig) {
        setUp(playerConfig);
    }

    public void setUp(PlayerConfig playerConfig) {
    }

    public void unbind() {
        unregisterListeners();
    }

    public void unregisterListeners() {
        tearDown();
    }

    public void tearDown() {
    }

    public void release() {
        clearReferences();
    }

    public void clearReferences() {
    }

    public void setUiVisible(Boolean visible) {
        setVisible(visible);
    }

    public void setVisible(Boolean visible) {
        setVisibility(visible);
    }

    public void setVisibility(Boolean visible) {
        this.visibility.setValue(visible);
    }

    public LiveData getUiVisible() {
        return getVisible();
    }

    public LiveData getVisible() {
        return getVisibility();
    }

    public LiveData getVisibility() {
        return this.visibility;
    }
}
