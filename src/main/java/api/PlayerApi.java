/*
 * Declares the calls a client uses to configure the player, attach listeners by integer code,
 * drive playback and fullscreen, start a FeedItem at a given index, and release the player.
 */
package api;

import config.PlayerConfig;

import feed.FeedItem;

/**
 * The player's control surface, implemented by DefaultPlayerApi.
 */
public interface PlayerApi {
    void setup(PlayerConfig config);

    void addListener(int code, Object listener);

    void play();

    void pause();

    void seek(double position);

    void stop();

    void reset();

    void setPlaybackRate(float rate);

    void playFeedItem(FeedItem item, int index, int secondsLeft);

    void setFullscreen(boolean fullscreen, boolean allowRotation);

    void release();
}
