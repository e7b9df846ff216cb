/*
 * Handles SetupEventType: ordinal 1 becomes a ScaleItem from "setupTime" (0.0 when missing),
 * ordinal 2 becomes a PairKeyItem, and ordinal 0 or any other ordinal gives null.
 */
package app.events.parsers;

import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.PairKeyItem;
import app.ads.ScaleItem;
import eventtypes.SetupEventType;

public final class LoadEventParser extends EventParser {
    @Override
    public BaseItem parse(Enum type, JSONObject json) {
        int ordinal = ((SetupEventType) type).ordinal();
        if (ordinal != 1) {
            // A missing "message" becomes an empty string and a missing "code" becomes -1, so
            // absent keys never throw here.
            return ordinal != 2 ? null : new PairKeyItem(
                    this.sink,
                    json.optString("message", ""),
                    json.optInt("code", -1)
            );
        } else {
            return new ScaleItem(this.sink, json.optDouble("setupTime", 0.0D));
        }
    }
}
