package app.events.parsers;

import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.PositionItem;
import eventtypes.BufferEventType;

public final class BufferChangeParser extends EventParser {
    @Override
    public BaseItem parse(Enum type, JSONObject json) {
        // bufferChange {"bufferPercent", "duration"} (seconds). A missing percent reads -1, which
        // the control bar ignores.
        return type == BufferEventType.BUFFER_CHANGE ? new PositionItem(
                    this.sink,
                    json.optInt("duration", 0),
                    0.0D,
                    json.optDouble("bufferPercent", -1.0D)
            ) : null;
    }
}
