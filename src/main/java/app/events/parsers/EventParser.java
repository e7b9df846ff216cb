package app.events.parsers;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.BaseItem;
import app.events.sink.EventSink;

/**
 * Subclasses build items bound to sink, so setSink must run before parse.
 */
public abstract class EventParser {
    protected EventSink sink;

    public abstract BaseItem parse(Enum type, JSONObject json) throws JSONException;

    public final void setSink(EventSink sink) {
        this.sink = sink;
    }
}
