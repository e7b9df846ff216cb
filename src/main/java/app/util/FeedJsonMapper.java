package app.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import feed.FeedItem;

import tracks.Track;

/**
 * FeedItem to and from JSON. Item keys: "mediaid", "guid", "title", "description", "image",
 * "file" (media URL), "feed" (the item's related feed URL) and "tracks", an array of
 * {"label", "file", "kind"}. Absent or null keys stay null on the item; null values are left out
 * of the JSON, so an item round-trips unchanged.
 */
public final class FeedJsonMapper {
    public final JSONObject toJson(FeedItem item) throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("mediaid", item.id);
        json.putOpt("guid", item.guid);
        json.putOpt("title", item.title);
        json.putOpt("description", item.description);
        json.putOpt("image", item.image);
        json.putOpt("file", item.mediaUrl);
        json.putOpt("feed", item.sourceUrl);
        List tracks = item.getTracks();
        if (!tracks.isEmpty()) {
            JSONArray array = new JSONArray();
            for (Object object : tracks) {
                Track track = (Track) object;
                JSONObject trackJson = new JSONObject();
                trackJson.putOpt("label", track.getName());
                trackJson.putOpt("file", track.getFile());
                trackJson.put("kind", track.getKind());
                array.put(trackJson);
            }
            json.put("tracks", array);
        }
        return json;
    }

    /**
     * A null list gives an empty array.
     */
    public final JSONArray toJsonArray(List items) throws JSONException {
        JSONArray array = new JSONArray();
        if (items != null) {
            for (Object item : items) {
                array.put(toJson((FeedItem) item));
            }
        }
        return array;
    }

    public final FeedItem parseItem(JSONObject json) throws JSONException {
        FeedItem.FeedItemBuilder builder = new FeedItem.FeedItemBuilder()
                .setMediaId(text(json, "mediaid"))
                .setGuid(text(json, "guid"))
                .setTitle(text(json, "title"))
                .setDescription(text(json, "description"))
                .setImage(text(json, "image"))
                .setMediaUrl(text(json, "file"))
                .setSourceUrl(text(json, "feed"));
        JSONArray tracksJson = json.optJSONArray("tracks");
        if (tracksJson != null) {
            builder.setTracks(parseTracks(tracksJson));
        }
        return builder.build();
    }

    /**
     * Tracks from an array of {"label", "file", "kind"}.
     */
    public final List parseTracks(JSONArray tracksJson) throws JSONException {
        List tracks = new ArrayList();
        for (int i = 0; i < tracksJson.length(); i++) {
            JSONObject trackJson = tracksJson.getJSONObject(i);
            tracks.add(new Track.TrackBuilder()
                    .setName(text(trackJson, "label"))
                    .setFile(text(trackJson, "file"))
                    .setKind(trackJson.optInt("kind", 0))
                    .build());
        }
        return tracks;
    }

    public final List parseItems(JSONArray array) throws JSONException {
        List items = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            items.add(parseItem(array.getJSONObject(i)));
        }
        return items;
    }

    private static String text(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
