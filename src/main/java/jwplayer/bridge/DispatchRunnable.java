/*
 * Wraps a target object and a kind code in one Runnable so a single class can be posted to a
 * Handler for several jobs. run casts the target to the type that matches the kind and calls its
 * method. TimeUpdateTimer uses kind 3 as its repeating poll task.
 */
package jwplayer.bridge;

import views.ViewController;

import tasks.TaskExecutor;

public final class DispatchRunnable implements Runnable
{
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The cast must match the kind, so a target of another type throws ClassCastException when
        // the runnable fires, not when it is built.
        switch (this.kind) {
            case 0:
                PendingTask.perform((PendingTask)this.target);
                break;
            case 1:
                ViewController.hide((ViewController)this.target);
                break;
            case 3:
                ((TimeUpdateTimer)this.target).pollTime();
                break;
            // Any kind other than 0, 1 or 3 falls through to TaskExecutor.execute.
            default:
                TaskExecutor.execute((TaskExecutor)this.target);
        }
    }
}
