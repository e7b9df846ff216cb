/*
 * An event listener whose single callback, onGroupsIdentified, receives a GroupItem.
 */
package listeners;

import app.ads.EventListener;
import app.ads.GroupItem;

public interface TrackListener extends EventListener {
    void onGroupsIdentified(GroupItem groupItem);
}
