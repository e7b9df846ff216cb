package policy;

/**
 * What the embedding app allows the player's own UI to do.
 */
public final class PlayerPolicy {
    private final boolean controlsHidden;

    public PlayerPolicy(boolean controlsHidden) {
        this.controlsHidden = controlsHidden;
    }

    public boolean isControlsHidden() {
        return controlsHidden;
    }
}
