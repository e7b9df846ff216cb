package player.state;

/**
 * A task posted to a handler; kind 1 attaches the controls' observer (playback) to the settings
 * menu's (menu) visibility.
 */
public final class ObserveMenuVisibilityTask implements Runnable {
    private final Object playback;
    private final Object menu;
    private final int kind;

    public ObserveMenuVisibilityTask(Object playback, Object menu, int kind) {
        this.playback = playback;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((MenuStateViewModel) this.menu).getMenuVisibility().observeForever(new ViewStateObserver((PlaybackViewModel) this.playback, 0));
                return;
            default:
                throw new IllegalStateException("Unknown task kind " + this.kind);
        }
    }
}
