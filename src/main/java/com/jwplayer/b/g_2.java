package com.jwplayer.b;

/**
 * Gate for the setup warning: while a() is true (an ad is playing) the controls leave the warning
 * flag alone.
 */
public final class g_2 {
    private boolean adPlaying;

    public boolean a() {
        return adPlaying;
    }

    public void setAdPlaying(boolean adPlaying) {
        this.adPlaying = adPlaying;
    }
}
