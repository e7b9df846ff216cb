package errors;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts sent to the web player for error codes. They hold no quote or backslash, since the bridge
 * places them between single quotes.
 */
public final class ErrorCodes {
    private static final Map TEXTS = new HashMap();

    static {
        TEXTS.put(302001, "Related Feed NetworkError");
        TEXTS.put(302003, "Related malformed URL");
        TEXTS.put(302400, "Related Feed NetworkError");
        TEXTS.put(302599, "Related Feed NetworkError");
        TEXTS.put(302601, "Related Feed XML Parsing Error");
        TEXTS.put(302602, "Related playlist returned is empty");
        TEXTS.put(302611, "Related Feed JSON Parsing Error");
    }

    private ErrorCodes() {
    }

    public static String describe(int code) {
        String text = (String) TEXTS.get(code);
        return text != null ? text : "An error occurred";
    }
}
