package core;

/**
 * Gate for the setup warning: while isAdPlaying() is true (an ad is playing) the controls leave the warning
 * flag alone.
 */
public final class AdPlayingGate {
    private boolean adPlaying;

    public boolean isAdPlaying() {
        return adPlaying;
    }

    public void setAdPlaying(boolean adPlaying) {
        this.adPlaying = adPlaying;
    }
}
