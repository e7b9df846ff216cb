package app.reasons;

/**
 * Buffering reasons sent by the web player, numbered from 1.
 */
public enum ReasonCode {
    LOADING,
    STALLED,
    SEEKING,
    ERROR;

    public static int fromName(String name) {
        return valueOf(name).ordinal() + 1;
    }
}
