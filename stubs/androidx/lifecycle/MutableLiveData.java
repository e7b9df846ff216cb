package androidx.lifecycle;

// Stand-in for androidx.lifecycle.MutableLiveData from the AndroidX lifecycle library; m() is the
// minified setValue().
public class MutableLiveData<T> extends LiveData<T> {
    public void m(T value) {
        setValue(value);
    }
}
