/*
 * Converts the first ModelEventType constant into a RequestItem. The item holds the nested
 * "metadata" object, mapped through one static MetadataMapper that every instance shares; other
 * constants give null.
 */
package app.events.parsers;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.BaseItem;
import app.ads.RequestItem;
import app.events.types.ModelEventType;
import app.util.MetadataMapper;

public final class MetadataParser extends EventParser {
    private static final MetadataMapper metadataMapper = new MetadataMapper();

    @Override
    public BaseItem parse(Enum type, JSONObject json) throws JSONException {
        // getJSONObject throws JSONException if "metadata" is missing or is not an object.
        return ((ModelEventType) type).ordinal() == 0 ? new RequestItem(
                    this.sink,
                    metadataMapper.parseMetadata(json.getJSONObject("metadata"))
            ) : null;
    }
}
