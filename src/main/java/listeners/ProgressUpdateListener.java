/*
 * An event listener whose single callback, onTimeChanged, receives a NoticeItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.NoticeItem;

public interface ProgressUpdateListener extends EventListener {
    void onTimeChanged(NoticeItem noticeItem);
}
