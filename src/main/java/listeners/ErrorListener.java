/*
 * An event listener whose single callback, onModelLoaded, receives a ConfigItem.
 */
package listeners;

import app.ads.ConfigItem;
import app.ads.EventListener;

public interface ErrorListener extends EventListener {
    void onModelLoaded(ConfigItem configItem);
}
