package app.events.parsers;

import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.LimitItem;
import app.ads.OffsetItem;
import app.ads.RectItem;
import app.ads.ScoredItem;
import app.ads.StubItem;
import app.ads.TypedItem;
import app.ads.WindowItem;
import eventtypes.AdEventType;

/**
 * The page's ad events: adBreakStart {"limit"} (3: the break filters content events, 1: the time
 * poll stops for the ad), adBreakEnd {"offset"} (1: the time poll may resume), adTime {"duration"}
 * (the ad's length in seconds), adComplete {"type"}, and adPlay, adPause and beforePlay with no
 * fields. Constants that no listener reads give no item.
 */
public final class AdEventParser extends EventParser {
    @Override
    public BaseItem parse(Enum type, JSONObject json) {
        switch ((AdEventType) type) {
            case AD_BREAK_START:
                return new LimitItem(this.sink, 0, json.optInt("limit", 0));
            case AD_BREAK_END:
                return new OffsetItem(this.sink, 0, json.optInt("offset", 0));
            case AD_PLAY:
                return new ScoredItem(this.sink, null, 0, 0, null, null, 0);
            case AD_PAUSE:
                return new WindowItem(this.sink, null, 0, 0, null, 0);
            case AD_TIME:
                return new RectItem(this.sink, 0, null, json.optDouble("duration", 0.0D), 0.0D, 0, null);
            case AD_COMPLETE:
                return new TypedItem(this.sink, json.optInt("type", 0), null, null);
            case BEFORE_PLAY:
                return new StubItem(this.sink);
            default:
                return null;
        }
    }
}
