package com.google.android.exoplayer2.video;

import player.state.MenuStateViewModel;
import player.state.PlaybackViewModel;
import player.state.ViewStateObserver;

/**
 * A task posted to a handler; kind 1 attaches the controls' observer (a PlaybackViewModel) to the
 * settings menu's (b, a MenuStateViewModel) visibility.
 */
public final class d_2 implements Runnable {
    private final Object a;
    private final Object b;
    private final int kind;

    public d_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((MenuStateViewModel) this.b).getMenuVisibility().observeForever(new ViewStateObserver((PlaybackViewModel) this.a, 0));
                return;
            default:
                throw new IllegalStateException("Unknown task kind " + this.kind);
        }
    }
}
