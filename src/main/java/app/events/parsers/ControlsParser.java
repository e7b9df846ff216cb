/*
 * Turns ControlBarEventType events into items. Ordinal 0 reads the optional "controls" flag,
 * defaulting to false, into an ActiveItem. Ordinal 1 yields a PlainItem, 2 reads the required
 * "visible" flag into a VisibleItem, and any other ordinal gives null.
 */
package app.events.parsers;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.ActiveItem;
import app.ads.BaseItem;
import app.ads.PlainItem;
import app.ads.VisibleItem;
import eventtypes.ControlBarEventType;

public final class ControlsParser extends EventParser {
    @Override
    public BaseItem parse(Enum type, JSONObject json) throws JSONException {
        int ordinal = ((ControlBarEventType) type).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                // getBoolean throws JSONException when "visible" is absent or not boolean-like,
                // unlike the optBoolean default used for ordinal 0.
                return ordinal != 2 ? null : new VisibleItem(this.sink, json.getBoolean("visible"));
            } else {
                return new PlainItem(this.sink);
            }
        } else {
            return new ActiveItem(this.sink, json.optBoolean("controls", false));
        }
    }
}
