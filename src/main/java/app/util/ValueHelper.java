package app.util;

import org.json.JSONException;
import org.json.JSONObject;

import bounds.Bounds;

/**
 * Writes a quality level in the shape LevelMapper reads; a null level gives an empty object.
 */
public final class ValueHelper {
    public JSONObject toJson(Bounds level) {
        JSONObject json = new JSONObject();
        if (level == null) {
            return json;
        }
        try {
            json.put("label", level.getLabel());
            json.put("bitrate", level.getBitrate());
            json.put("width", level.getWidth());
            json.put("height", level.getHeight());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
