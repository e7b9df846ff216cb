package player.state;

import androidx.lifecycle.LiveData;

import app.events.EventDispatcher;

import media.MediaConfig;

import ui.UiCoordinator;
import ui.UiVisibility;

/**
 * A view model of a piece of the player's UI. With a UiCoordinator it can run the controls'
 * auto-hide timer and read the player state; without one (the one-argument constructor) the
 * timer calls do nothing and there is no player state.
 */
public abstract class UiViewModel extends BaseViewModel {
    protected final UiCoordinator uiCoordinator;
    protected UiVisibility uiVisibility;
    protected boolean userInteracting;

    public UiViewModel(EventDispatcher uiEvents) {
        this(uiEvents, null, null, new UiVisibility());
    }

    public UiViewModel(EventDispatcher uiEvents, UiCoordinator uiCoordinator, MediaConfig mediaConfig, UiVisibility uiVisibility) {
        super(uiEvents);
        this.uiCoordinator = uiCoordinator;
        this.uiVisibility = uiVisibility;
    }

    /**
     * The player state (playback.PlayerState values), or null without a coordinator.
     */
    public LiveData getPlaybackState() {
        return this.uiCoordinator != null ? this.uiCoordinator.getPlaybackState() : null;
    }

    public void setUserInteracting(boolean interacting) {
        this.userInteracting = interacting;
    }

    public void restartUiTimer() {
        if (this.uiCoordinator != null) {
            this.uiCoordinator.restartTimer(this);
        }
    }

    /**
     * Stops the auto-hide timer and hides at once.
     */
    public void dismissUi() {
        if (this.uiCoordinator != null) {
            this.uiCoordinator.stopTimer();
        }
        setUiVisible(Boolean.FALSE);
    }
}
