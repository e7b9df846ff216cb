/*
 * For SEEK_RANGE, builds a SeekRangeEvent that wraps a SeekWindow made from the JSON's threshold;
 * every other type yields null instead of an item.
 */
package app.events.parsers;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.BaseItem;
import seekrange.SeekRangeEvent;
import seekrange.SeekRangeEventType;
import seekwindow.SeekWindow;

public final class SeekRangeParser extends EventParser {
    @Override
    public BaseItem parse(Enum type, JSONObject json) throws JSONException {
        // seekRange {"threshold"}: the seek window's threshold in seconds (see SeekWindow), required.
        return type == SeekRangeEventType.SEEK_RANGE ? new SeekRangeEvent(
                    this.sink,
                    new SeekWindow(json.getLong("threshold"))
            ) : null;
    }
}
