/*
 * Runs one deferred action chosen by kind: kind 3 casts the target to MenuStateViewModel and
 * registers its observers.
 */
package player.state;

/**
 * A task posted to a handler; kind 3 registers the settings menu's observers.
 */
public final class RegisterObserversTask implements Runnable {
    private final Object target;
    private final int kind;

    public RegisterObserversTask(Object target, int kind) {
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
                // Any other kind fails only when the task runs, not when it is built.
                throw new IllegalStateException("Unknown task kind " + this.kind);
        }
    }
}
