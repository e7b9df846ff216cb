package format;

import java.util.Locale;

/**
 * Formats seconds as "m:ss", or "h:mm:ss" from one hour on. Fractions are dropped and a negative
 * time keeps its sign: 90.7 gives "1:30", 3725 gives "1:02:05", -65 gives "-1:05".
 */
public final class TimeFormatter {
    public static String format(double seconds) {
        if (Double.isNaN(seconds) || Double.isInfinite(seconds)) {
            seconds = 0.0;
        }
        long total = (long) Math.abs(seconds);
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long secs = total % 60;
        String sign = seconds <= -1.0 ? "-" : "";
        if (hours > 0) {
            return String.format(Locale.US, "%s%d:%02d:%02d", sign, hours, minutes, secs);
        }
        return String.format(Locale.US, "%s%d:%02d", sign, minutes, secs);
    }
}
