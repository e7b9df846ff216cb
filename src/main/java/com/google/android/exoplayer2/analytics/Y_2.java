package com.google.android.exoplayer2.analytics;

import player.state.MenuStateViewModel;

/**
 * A task posted to a handler; kind 3 registers the settings menu's observers.
 */
public final class Y_2 implements Runnable {
    private final Object target;
    private final int kind;

    public Y_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                MenuStateViewModel.registerObservers((MenuStateViewModel) this.target);
                return;
            default:
                throw new IllegalStateException("Unknown task kind " + this.kind);
        }
    }
}
