/*
 * Single-callback listener receiving an ActiveItem; it extends EventListener for registration.
 */
package app.listeners;

import app.ads.ActiveItem;
import app.ads.EventListener;

public interface ActiveListener extends EventListener {
    void onActive(ActiveItem activeItem);
}
