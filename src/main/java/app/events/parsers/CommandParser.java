/*
 * Maps a ViewEventType to an item bound to the inherited sink: ordinal 0 gives a SpacerItem, 1 a
 * MarkerItem, and any other ordinal null; the JSON is never read.
 */
package app.events.parsers;

import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.MarkerItem;
import app.ads.SpacerItem;
import app.events.types.ViewEventType;

public final class CommandParser extends EventParser {
    @Override
    public BaseItem parse(Enum type, JSONObject json) {
        int ordinal = ((ViewEventType) type).ordinal();
        if (ordinal != 0) {
            return ordinal != 1 ? null : new MarkerItem(this.sink);
        } else {
            return new SpacerItem(this.sink);
        }
    }
}
