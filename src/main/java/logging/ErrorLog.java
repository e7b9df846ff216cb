/*
 * Writes an error-level log line under the tag, message and detail joined without a separator.
 */
package logging;

import android.util.Log;

public final class ErrorLog {
    private ErrorLog() {
    }

    public static void log(CharSequence message, String detail, String tag) {
        Log.e(tag, String.valueOf(message) + detail);
    }
}
