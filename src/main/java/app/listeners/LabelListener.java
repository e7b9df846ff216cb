/*
 * Single-callback listener that takes a LabelItem.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.LabelItem;

public interface LabelListener extends EventListener {
    void onLabel(LabelItem labelItem);
}
