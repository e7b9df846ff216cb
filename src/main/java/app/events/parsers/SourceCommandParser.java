/*
 * Maps MediaEventType events to items: ordinal 0 gives a HintItem, 1 a NoticeItem, 2 a BannerItem
 * from "method" (empty when missing), and any other ordinal null.
 */
package app.events.parsers;

import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.BannerItem;
import app.ads.HintItem;
import app.ads.NoticeItem;
import app.events.types.MediaEventType;

public final class SourceCommandParser extends EventParser {
    @Override
    public BaseItem parse(Enum type, JSONObject json) {
        int ordinal = ((MediaEventType) type).ordinal();
        if (ordinal != 0) {
            // The nested conditional reads as: ordinal 2 gives a BannerItem, 1 gives a NoticeItem,
            // and any other value gives null.
            return ordinal != 1 ? ordinal != 2 ? null : new BannerItem(
                    this.sink,
                    json.optString("method", "")
            ) : new NoticeItem(this.sink);
        } else {
            return new HintItem(this.sink);
        }
    }
}
