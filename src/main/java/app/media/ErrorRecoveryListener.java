/*
 * Callback tied to ErrorEventType.RECOVERY; onRecover takes no argument, so it receives no item.
 */
package app.media;

import app.ads.EventListener;

public interface ErrorRecoveryListener extends EventListener {
    void onRecover();
}
