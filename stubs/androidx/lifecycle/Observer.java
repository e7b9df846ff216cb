package androidx.lifecycle;

// Stand-in for androidx.lifecycle.Observer from the AndroidX lifecycle library.
public interface Observer<T> {
    void onChanged(T value);
}
