/*
 * Only the first FullscreenEventType constant yields an item, a SwitchItem whose flag comes from
 * "fullscreen" with a default of false; any other constant returns null.
 */
package app.events.parsers;

import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.SwitchItem;
import eventtypes.FullscreenEventType;

public final class FullscreenParser extends EventParser {
    @Override
    public BaseItem parse(Enum type, JSONObject json) {
        return ((FullscreenEventType) type).ordinal() == 0 ? new SwitchItem(
                    this.sink,
                    json.optBoolean("fullscreen", false)
            ) : null;
    }
}
