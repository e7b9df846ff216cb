package android.support.v4.media;

public final class a_2 {
    private a_2() {
    }

    public static StringBuilder h(String text) {
        return new StringBuilder(text);
    }
}
