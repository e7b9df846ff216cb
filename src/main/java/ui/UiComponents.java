package ui;

import java.util.HashMap;
import java.util.Map;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Registry of the view models, keyed by playback.UiGroup, and the small pieces the controls use.
 */
public final class UiComponents {
    public final Map viewModels = new HashMap();

    /**
     * Gives access to the registry once it is built, which is after the view models that need it.
     */
    public interface Holder {
    }

    /**
     * The native fullscreen switch.
     */
    public interface FullscreenHandler {
        boolean isActive();

        void setActive(boolean active);

        default void enter() {
            setActive(true);
        }

        default void exit() {
            setActive(false);
        }

        default void setFullscreen(boolean fullscreen) {
            setActive(fullscreen);
        }
    }

    /**
     * Media-session state for the controls: whether an ad is playing, whether the session is
     * active, and the current item's metadata. release ends the session and clears the values.
     */
    public static final class MediaSessionHelper {
        private final MutableLiveData adState = new MutableLiveData();
        private final MutableLiveData sessionState = new MutableLiveData();
        private final MutableLiveData metadata = new MutableLiveData();

        public MediaSessionHelper() {
            this.adState.setValue(Boolean.FALSE);
            this.sessionState.setValue(Boolean.TRUE);
        }

        public LiveData getAdState() {
            return this.adState;
        }

        public LiveData getSessionState() {
            return this.sessionState;
        }

        public LiveData getMetadata() {
            return this.metadata;
        }

        public void setAdPlaying(boolean adPlaying) {
            this.adState.setValue(Boolean.valueOf(adPlaying));
        }

        public void release() {
            this.sessionState.setValue(Boolean.FALSE);
            this.adState.setValue(Boolean.FALSE);
            this.metadata.setValue(null);
        }
    }
}
