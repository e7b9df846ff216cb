package config;

import java.util.List;

import advertising.AdvertisingSetup;

import controls.ControlsState;

/**
 * The player setup, built with Builder. Values the builder does not set keep their defaults:
 * no related feed or persisted related list, the next-up card 10 s before the end (null offset),
 * title and description shown, not live, not muted, default controls, and the playback rates
 * 0.5 to 2.
 */
public final class PlayerConfig {
    /** Playback provider name; the web player page plays everything. */
    public static final String WEB_PROVIDER = "web";
    private static final double[] DEFAULT_PLAYBACK_RATES = {0.5, 1.0, 1.25, 1.5, 2.0};

    public final List playlist;
    public final AdvertisingSetup advertising;
    public final RelatedConfig related;
    public final Object provider;
    public final List relatedPlaylist;
    public final Integer relatedPlaylistIndex;
    public final Integer nextUpOffset;
    public final ControlsState uiConfig;
    private final boolean autostart;
    private final boolean displayTitle;
    private final boolean displayDescription;
    private final boolean live;
    private final boolean mute;
    private final double[] playbackRates;

    private PlayerConfig(Builder builder) {
        this.playlist = builder.playlist;
        this.advertising = builder.advertising;
        this.related = builder.related;
        this.autostart = builder.autostart;
        this.provider = WEB_PROVIDER;
        this.relatedPlaylist = null;
        this.relatedPlaylistIndex = null;
        this.nextUpOffset = null;
        this.uiConfig = new ControlsState(false, false, false, false);
        this.displayTitle = true;
        this.displayDescription = true;
        this.live = false;
        this.mute = false;
        this.playbackRates = DEFAULT_PLAYBACK_RATES.clone();
    }

    public boolean isAutostart() {
        return autostart;
    }

    public boolean isDisplayTitle() {
        return displayTitle;
    }

    public boolean isDisplayDescription() {
        return displayDescription;
    }

    public boolean isLive() {
        return live;
    }

    /**
     * Whether playback starts muted.
     */
    public boolean isMute() {
        return mute;
    }

    public double[] getPlaybackRates() {
        return playbackRates.clone();
    }

    public static final class Builder {
        private List playlist;
        private AdvertisingSetup advertising;
        private RelatedConfig related;
        private boolean autostart;

        public Builder playlist(List playlist) {
            this.playlist = playlist;
            return this;
        }

        public Builder advertising(AdvertisingSetup advertising) {
            this.advertising = advertising;
            return this;
        }

        public Builder related(RelatedConfig related) {
            this.related = related;
            return this;
        }

        public Builder autostart(boolean autostart) {
            this.autostart = autostart;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
