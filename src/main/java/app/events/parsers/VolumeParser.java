/*
 * Handles PermissionEventType: ordinal 0 makes a LockItem from "mute" (false when missing), 1
 * makes a CapItem from the required "volume", and other ordinals give null.
 */
package app.events.parsers;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.CapItem;
import app.ads.LockItem;
import eventtypes.PermissionEventType;

public final class VolumeParser extends EventParser {
    @Override
    public BaseItem parse(Enum type, JSONObject json) throws JSONException {
        int ordinal = ((PermissionEventType) type).ordinal();
        if (ordinal != 0) {
            // getInt throws JSONException when "volume" is missing or not numeric.
            return ordinal != 1 ? null : new CapItem(this.sink, json.getInt("volume"));
        } else {
            return new LockItem(this.sink, json.optBoolean("mute", false));
        }
    }
}
