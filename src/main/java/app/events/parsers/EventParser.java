/*
 * Base for the category parsers: each subclass casts the enum to its own type and builds items
 * that carry the sink.
 */
package app.events.parsers;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.BaseItem;
import core.Context;

public abstract class EventParser {
    /**
     * Assigned through setSink; items built before it is set receive null.
     */
    protected Context sink;

    public abstract BaseItem parse(Enum type, JSONObject json) throws JSONException;

    public final void setSink(Context sink) {
        this.sink = sink;
    }
}
