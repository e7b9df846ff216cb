/*
 * An event listener whose single callback, onMediaStateChanged, receives a BannerItem.
 */
package listeners;

import app.ads.BannerItem;
import app.ads.EventListener;

public interface ProgressStartListener extends EventListener {
    void onMediaStateChanged(BannerItem bannerItem);
}
