// Stand-in for the task library's Task returned by the ad nonce library: completes once and
// always calls its listeners later on the main looper, never inside the call that added them.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Task {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List successListeners = new ArrayList();
    private final List failureListeners = new ArrayList();
    private boolean complete;
    private Object result;
    private Exception failure;

    /** Completes the task with a result on the main looper, after the current call returns. */
    public void postResult(Object result) {
        handler.post(() -> complete(result, null));
    }

    /** Fails the task on the main looper, after the current call returns. */
    public void postFailure(Exception failure) {
        handler.post(() -> complete(null, failure));
    }

    private void complete(Object result, Exception failure) {
        if (complete) {
            return;
        }
        this.complete = true;
        this.result = result;
        this.failure = failure;
        for (Object l : failure == null ? successListeners : failureListeners) {
            deliver(l);
        }
    }

    private void deliver(Object listener) {
        if (failure == null) {
            ((SuccessListener) listener).onSuccess(result);
        } else {
            ((FailureListener) listener).onFailure(failure);
        }
    }

    public Task addSuccessListener(SuccessListener listener) {
        add(successListeners, listener);
        return this;
    }

    public Task addFailureListener(FailureListener listener) {
        add(failureListeners, listener);
        return this;
    }

    private void add(List listeners, Object listener) {
        if (complete) {
            if ((listeners == successListeners) == (failure == null)) {
                handler.post(() -> deliver(listener));
            }
        } else {
            listeners.add(listener);
        }
    }
}
