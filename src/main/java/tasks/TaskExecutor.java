/*
 * Collects runnables through chained add calls and runs them in insertion order when execute is
 * called.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues actions and runs them in order when executed.
 */
public final class TaskExecutor {
    private final List tasks = new ArrayList();

    public TaskExecutor add(Runnable task) {
        tasks.add(task);
        return this;
    }

    public static void execute(TaskExecutor executor) {
        // The queue is copied and cleared first, so a task that adds more during the run leaves
        // them for the next execute.
        List pending = new ArrayList(executor.tasks);
        executor.tasks.clear();
        for (Object task : pending) {
            ((Runnable) task).run();
        }
    }
}
