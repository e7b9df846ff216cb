/*
 * Callback for AdScheduleItem payloads, typed as an EventListener so it can be registered.
 */
package app.listeners;

import app.ads.AdScheduleItem;
import app.ads.EventListener;

public interface AdScheduleListener extends EventListener {
    void onAdSchedule(AdScheduleItem adScheduleItem);
}
