/*
 * Maps PlaylistEventType events through an injected FeedJsonMapper. Ordinal 0 turns the "playlist"
 * array into a TagListItem, and 1 pairs "index" with one mapped "item" in a SlotItem. Ordinal 2
 * yields a HeaderItem, and any other ordinal gives null.
 */
package app.events.parsers;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.HeaderItem;
import app.ads.SlotItem;
import app.ads.TagListItem;
import eventtypes.PlaylistEventType;
import app.util.FeedJsonMapper;

public final class PlaylistParser extends EventParser {
    private FeedJsonMapper playlistMapper;

    public PlaylistParser(FeedJsonMapper playlistMapper) {
        this.playlistMapper = playlistMapper;
    }

    @Override
    public BaseItem parse(Enum type, JSONObject json) throws JSONException {
        int ordinal = ((PlaylistEventType) type).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                return ordinal != 2 ? null : new HeaderItem(this.sink);
            } else {
                // Both fields are required here, as is "playlist" in the ordinal 0 branch; getInt,
                // getJSONObject and getJSONArray throw JSONException when their key is missing.
                return new SlotItem(
                        this.sink,
                        json.getInt("index"),
                        this.playlistMapper.parseItem(json.getJSONObject("item"))
                );
            }
        } else {
            return new TagListItem(
                    this.sink,
                    this.playlistMapper.parseItems(json.getJSONArray("playlist"))
            );
        }
    }
}
