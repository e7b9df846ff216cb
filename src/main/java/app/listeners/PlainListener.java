/*
 * One-method listener that delivers a PlainItem.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.PlainItem;

public interface PlainListener extends EventListener {
    void onPlain(PlainItem plainItem);
}
