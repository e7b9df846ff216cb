package androidx.lifecycle;

// Stand-in for a minified MutableLiveData subclass that the project's code names r_2; the AndroidX
// lifecycle library ships no class of that name.
public class r_2<T> extends MutableLiveData<T> {
}
