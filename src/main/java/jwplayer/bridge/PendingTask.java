package jwplayer.bridge;

/**
 * A deferred action that runs at most once.
 */
public final class PendingTask {
    private Runnable action;

    public PendingTask(Runnable action) {
        this.action = action;
    }

    public static void perform(PendingTask task) {
        Runnable action = task.action;
        task.action = null;
        if (action != null) {
            action.run();
        }
    }
}
