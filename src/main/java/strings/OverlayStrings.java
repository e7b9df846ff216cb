package strings;

/**
 * Texts of the completion overlay. The countdown format holds one %d for the seconds left.
 */
public final class OverlayStrings {
    private final String nextUpText;
    private final String countdownFormat;

    public OverlayStrings() {
        this("Next up", "Next up in %d");
    }

    public OverlayStrings(String nextUpText, String countdownFormat) {
        this.nextUpText = nextUpText;
        this.countdownFormat = countdownFormat;
    }

    public String getNextUpText() {
        return nextUpText;
    }

    public String getCountdownFormat() {
        return countdownFormat;
    }
}
