/*
 * Turns TimeEventType events into position items: ordinal 0 gives a CoordinateItem from "position"
 * and "offset", and 1 an AmountItem from "position". Ordinal 2 gives a BoundsItem from "position"
 * and "duration", and other ordinals give null.
 */
package app.events.parsers;

import org.json.JSONObject;

import app.ads.AmountItem;
import app.ads.BaseItem;
import app.ads.BoundsItem;
import app.ads.CoordinateItem;
import eventtypes.TimeEventType;

public final class SeekParser extends EventParser {
    @Override
    public BaseItem parse(Enum type, JSONObject json) {
        int ordinal = ((TimeEventType) type).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                // Every numeric field defaults to 0.0, so no branch here throws on missing keys.
                return ordinal != 2 ? null : new BoundsItem(
                        this.sink,
                        json.optDouble("position", 0.0D),
                        json.optDouble("duration", 0.0D)
                );
            } else {
                return new AmountItem(this.sink, json.optDouble("position", 0.0D));
            }
        } else {
            return new CoordinateItem(
                    this.sink,
                    json.optDouble("position", 0.0D),
                    json.optDouble("offset", 0.0D)
            );
        }
    }
}
