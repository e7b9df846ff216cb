package com.google.android.gms.internal.pal;

/**
 * Holds one value; the related feed hands its item list to listeners in it.
 */
public final class c4_2 {
    public final Object a;

    public c4_2(Object a) {
        this.a = a;
    }
}
