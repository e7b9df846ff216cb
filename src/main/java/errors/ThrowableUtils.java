/*
 * Adds one throwable as suppressed to another, skipping the self case, which addSuppressed
 * rejects.
 */
package errors;

public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    public static void suppress(Throwable pending, Throwable suppressed) {
        if (pending != suppressed) {
            pending.addSuppressed(suppressed);
        }
    }
}
