package config;

/**
 * Related-media settings: the feed URL, what happens when an item completes (playMode
 * "autoplay", "show" or "none"; null counts as "none") and the countdown in seconds before the
 * next related item plays (0 plays it at once).
 */
public final class RelatedConfig {
    public final String url;
    public final String playMode;
    private final Integer autoplayTimer;

    public RelatedConfig(String url, String playMode, int autoplayTimer) {
        this.url = url;
        this.playMode = playMode;
        this.autoplayTimer = autoplayTimer;
    }

    public Integer getAutoplayTimer() {
        return autoplayTimer;
    }
}
