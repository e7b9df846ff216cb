package app.playback.pause;

import java.util.Locale;

/**
 * Pause reasons sent by the web player. Codes are 1-based; 7 (other) is the fallback.
 */
public final class PauseCodes {
    private static final String[] NAMES = {"interaction", "external", "clickthrough", "viewable", "autostart", "ad", "other"};

    private PauseCodes() {
    }

    public static int[] allCodes() {
        int[] codes = new int[NAMES.length];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    public static boolean matches(int code, String name) {
        return code >= 1 && code <= NAMES.length && name != null
                && NAMES[code - 1].equals(name.toLowerCase(Locale.US));
    }
}
