package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.lifecycle.LiveData from the AndroidX lifecycle library, reduced to the
 * observe-forever part. e() is the minified getValue() and g() the minified observeForever().
 * Setting a value is synchronous and is not tied to the main thread.
 */
public abstract class LiveData<T> {
    private final List<Observer<? super T>> observers = new ArrayList<>();
    private T value;
    private boolean hasValue;
    private boolean dispatching;
    private boolean changedWhileDispatching;

    public T getValue() {
        return value;
    }

    public T e() {
        return value;
    }

    public void observeForever(Observer<? super T> observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (hasValue) {
            observer.onChanged(value);
        }
    }

    public void g(Observer<? super T> observer) {
        observeForever(observer);
    }

    public void removeObserver(Observer<? super T> observer) {
        observers.remove(observer);
    }

    protected void setValue(T newValue) {
        value = newValue;
        hasValue = true;
        if (dispatching) {
            changedWhileDispatching = true;
            return;
        }
        dispatching = true;
        try {
            do {
                changedWhileDispatching = false;
                for (Observer<? super T> observer : new ArrayList<>(observers)) {
                    if (observers.contains(observer)) {
                        observer.onChanged(value);
                    }
                    if (changedWhileDispatching) {
                        break;
                    }
                }
            } while (changedWhileDispatching);
        } finally {
            dispatching = false;
        }
    }
}
