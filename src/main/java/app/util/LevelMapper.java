package app.util;

import org.json.JSONObject;

import bounds.Bounds;

/**
 * Reads a quality level sent by the web player.
 */
public final class LevelMapper {
    public Bounds parseLevel(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new Bounds(json.optString("label", ""), json.optInt("bitrate", 0), json.optInt("width", 0), json.optInt("height", 0));
    }
}
