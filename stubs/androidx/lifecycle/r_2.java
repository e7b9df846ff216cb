package androidx.lifecycle;

// Stand-in for the minified MutableLiveData subclass that the AndroidX lifecycle library ships
// under this name.
public class r_2<T> extends MutableLiveData<T> {
}
