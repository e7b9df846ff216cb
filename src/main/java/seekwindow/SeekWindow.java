package seekwindow;

/**
 * The seekable window of a DVR stream. threshold (seconds) is where a restart seeks to and the
 * position from which seeking is allowed.
 */
public final class SeekWindow {
    public final long threshold;

    public SeekWindow(long threshold) {
        this.threshold = threshold;
    }
}
