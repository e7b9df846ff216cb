package playback;

/**
 * Player state. The first six are the bridge's state codes 1 to 6 (code = ordinal + 1); LOADING
 * is the controls' own state while an item is being loaded.
 */
public enum PlayerState {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    COMPLETE,
    ERROR,
    LOADING
}
