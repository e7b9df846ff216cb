/*
 * Stateless helper that compares two ints for equality.
 */
package util;

public final class Ordinals {
    private Ordinals() {
    }

    public static boolean equal(int a, int b) {
        return a == b;
    }
}
