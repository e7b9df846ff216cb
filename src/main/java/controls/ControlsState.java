package controls;

/**
 * Settings of the player's own controls: whether casting and picture-in-picture are offered,
 * whether the player starts fullscreen, and whether the controls stay pinned (active) instead of
 * hiding during playback.
 */
public final class ControlsState {
    private final boolean castEnabled;
    private final boolean pipEnabled;
    private final boolean fullscreen;
    private final boolean active;

    public ControlsState(boolean castEnabled, boolean pipEnabled, boolean fullscreen, boolean active) {
        this.castEnabled = castEnabled;
        this.pipEnabled = pipEnabled;
        this.fullscreen = fullscreen;
        this.active = active;
    }

    public boolean isCastEnabled() {
        return castEnabled;
    }

    public boolean isPipEnabled() {
        return pipEnabled;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isActive() {
        return active;
    }
}
