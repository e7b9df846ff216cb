package playback;

/**
 * Player-state codes as the bridge sends and parses them: 1 IDLE, 2 BUFFERING, 3 PLAYING,
 * 4 PAUSED, 5 COMPLETE, 6 ERROR (code = ordinal + 1).
 */
public final class PlayerStateCodes {
    private static final int LAST_CODE = PlayerState.ERROR.ordinal() + 1;

    private PlayerStateCodes() {
    }

    public static String nameOf(int code) {
        if (code < 1 || code > LAST_CODE) {
            throw new IllegalArgumentException("Unknown player state code: " + code);
        }
        return PlayerState.values()[code - 1].name();
    }

    public static int codeOf(String name) {
        for (PlayerState state : PlayerState.values()) {
            if (state.ordinal() < LAST_CODE && state.name().equals(name)) {
                return state.ordinal() + 1;
            }
        }
        throw new IllegalArgumentException("Unknown player state: " + name);
    }
}
