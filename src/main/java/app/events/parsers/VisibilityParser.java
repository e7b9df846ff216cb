/*
 * Builds a FlaggedItem for the first ViewabilityEventType constant and returns null for any other
 * constant.
 */
package app.events.parsers;

import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.FlaggedItem;
import eventtypes.ViewabilityEventType;

public final class VisibilityParser extends EventParser {
    @Override
    public BaseItem parse(Enum type, JSONObject json) {
        if (((ViewabilityEventType) type).ordinal() == 0) {
            boolean viewable;
            // "viewable" is read as an int, so 1 or more maps to true, while 0, a negative value
            // or a missing key maps to false.
            if (json.optInt("viewable", 0) > 0) {
                viewable = true;
            } else {
                viewable = false;
            }

            return new FlaggedItem(this.sink, viewable);
        } else {
            return null;
        }
    }
}
