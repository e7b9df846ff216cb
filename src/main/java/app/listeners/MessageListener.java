/*
 * Single-callback listener that delivers a MessageItem.
 */
package app.listeners;

import app.ads.EventListener;
import app.ads.MessageItem;

public interface MessageListener extends EventListener {
    void onMessage(MessageItem messageItem);
}
