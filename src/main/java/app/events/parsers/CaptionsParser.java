/*
 * Turns caption JSON into items. CAPTIONS_LIST yields an ItemList of tracks, parsed by the shared
 * FeedJsonMapper, plus the selected index. CAPTIONS_CHANGED yields a DurationItem that carries
 * only the new index.
 */
package app.events.parsers;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.DurationItem;
import app.ads.ItemList;
import eventtypes.CaptionsEventType;
import app.util.FeedJsonMapper;

/**
 * captionsList {"tracks": [{"label", "file", "kind"}, ...], "currentTrack"} and captionsChanged
 * {"currentTrack"}; "tracks" and the changed index are required.
 */
public final class CaptionsParser extends EventParser {
    private FeedJsonMapper trackMapper;

    public CaptionsParser(FeedJsonMapper trackMapper) {
        this.trackMapper = trackMapper;
    }

    @Override
    public BaseItem parse(Enum type, JSONObject json) throws JSONException {
        switch ((CaptionsEventType) type) {
            case CAPTIONS_LIST:
                // A list without currentTrack reports index 0 through optInt's default, while
                // getJSONArray throws if tracks is missing.
                return new ItemList(this.sink, this.trackMapper.parseTracks(json.getJSONArray("tracks")), json.optInt("currentTrack", 0));
            case CAPTIONS_CHANGED:
                // Unlike the list case, a missing or non-integer currentTrack here throws
                // JSONException.
                return new DurationItem(this.sink, json.getInt("currentTrack"));
            default:
                // Any other CaptionsEventType gives null; a null type fails with
                // NullPointerException at the switch.
                return null;
        }
    }
}
