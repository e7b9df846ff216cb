package app.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a JSON object into a value.
 */
public interface Converter {
    Object convert(JSONObject json) throws JSONException;
}
