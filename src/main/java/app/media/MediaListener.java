/*
 * Single-callback EventListener subtype in this package that takes a MediaInfo item.
 */
package app.media;

import app.ads.EventListener;

public interface MediaListener extends EventListener {
    void onMedia(MediaInfo mediaInfo);
}
