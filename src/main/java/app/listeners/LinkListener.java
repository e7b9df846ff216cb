/*
 * One-method EventListener subtype that takes a LinkItem.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.LinkItem;

public interface LinkListener extends EventListener {
    void onLink(LinkItem linkItem);
}
