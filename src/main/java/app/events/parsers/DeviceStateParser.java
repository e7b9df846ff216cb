/*
 * Builds a FlagItem for the first CastEventType constant from the "available" and "active" flags
 * and "deviceName". These default to false, false and an empty string, so missing fields never
 * throw; any other constant returns null.
 */
package app.events.parsers;

import org.json.JSONObject;

import app.ads.FlagItem;
import app.ads.BaseItem;
import eventtypes.CastEventType;

public final class DeviceStateParser extends EventParser {
    @Override
    public BaseItem parse(Enum type, JSONObject json) {
        if (((CastEventType) type).ordinal() == 0) {
            return new FlagItem(
                    this.sink,
                    json.optBoolean("available", false),
                    json.optBoolean("active", false),
                    json.optString("deviceName", "")
            );
        } else {
            return null;
        }
    }
}
