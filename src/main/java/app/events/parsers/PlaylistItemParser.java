/*
 * Turns TrackEventType events into items through an injected FeedJsonMapper. Ordinal 0 maps an
 * optional "items" array into a GroupItem, and 1 builds a TitleItem from "method". Ordinal 2 maps
 * one required "item" object into a FilterItem, and any other ordinal gives null.
 */
package app.events.parsers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.FilterItem;
import app.ads.GroupItem;
import app.ads.TitleItem;
import app.events.types.TrackEventType;
import app.util.FeedJsonMapper;

public final class PlaylistItemParser extends EventParser {
    private FeedJsonMapper itemMapper;

    public PlaylistItemParser(FeedJsonMapper itemMapper) {
        this.itemMapper = itemMapper;
    }

    @Override
    public BaseItem parse(Enum type, JSONObject json) throws JSONException {
        int ordinal = ((TrackEventType) type).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                // "auto" defaults to true and "position" to 0, while a missing "item" makes
                // getJSONObject throw JSONException before the item is built.
                return ordinal != 2 ? null : new FilterItem(
                        this.sink,
                        this.itemMapper.parseItem(
                                json.getJSONObject("item")
                        ),
                        json.optBoolean("auto", true),
                        json.optInt("position", 0)
                );
            } else {
                return new TitleItem(this.sink, json.optString("method", ""));
            }
        } else {
            // Starts as an empty array, so parseItems receives an empty array rather than null
            // when "items" is absent.
            JSONArray items = new JSONArray();
            if (json.has("items")) {
                items = json.getJSONArray("items");
            }

            // "method" and "relatedFile" each become an empty string when missing.
            return new GroupItem(
                    this.sink,
                    json.optString("method", ""),
                    json.optString("relatedFile", ""),
                    this.itemMapper.parseItems(items)
            );
        }
    }
}
