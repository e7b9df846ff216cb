/*
 * Converts a JSON metadata object into a Request built from a LinkedHashMap. toMap walks the keys
 * in the order json.keys() yields them and passes each value to toValue, which calls back into
 * toMap for nested objects and into itself for array elements. JSONObject.NULL becomes Java null
 * at any depth, and json itself must not be null.
 */
package app.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import request.Request;

/**
 * Copies a metadata object into plain maps and lists (JSON null becomes null).
 */
public final class MetadataMapper {
    public Request parseMetadata(JSONObject json) {
        return new Request(toMap(json));
    }

    private static Map toMap(JSONObject json) {
        Map map = new LinkedHashMap();
        for (Iterator keys = json.keys(); keys.hasNext(); ) {
            String key = (String) keys.next();
            map.put(key, toValue(json.opt(key)));
        }
        return map;
    }

    private static Object toValue(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List list = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.opt(i)));
            }
            return list;
        }
        // Strings, numbers and booleans pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }
}
