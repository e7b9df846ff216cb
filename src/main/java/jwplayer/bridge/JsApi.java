/*
 * Turns Java values into JavaScript statements on playerInstance and passes each to
 * PlayerHost.evaluate, always with both flags true.
 */
package jwplayer.bridge;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import host.PlayerHost;

import captions.CaptionCue;

public class JsApi implements JsApiInterface
{
    private final PlayerHost bridge;
    
    /**
     * Each cue becomes an object with begin, end, text and cueType. putOpt skips null values, so a
     * cue without end or text has no such key. A null cue stays null in the array so indexes line
     * up with the list. If a put throws, the trace is printed and the partly filled object is
     * still added.
     */
    public final void setCues(final List list) {
        final JSONArray jsonArray = new JSONArray();
        for (final CaptionCue captionCue : (List<CaptionCue>) list) {
            JSONObject json;
            if (captionCue == null) {
                json = null;
            }
            else {
                json = new JSONObject();
                try {
                    json.put("begin", captionCue.getBegin());
                    json.putOpt("end", captionCue.getEnd());
                    json.putOpt("text", captionCue.getText());
                    json.putOpt("cueType", captionCue.getCueType());
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            jsonArray.put(json);
        }
        // The array's JSON text is inlined as a literal argument, for example
        // setCues([{"begin":1.5,"text":"Hi"}]); with playerInstance. prefixed on the next line.
        final String format = String.format("setCues(%s);", jsonArray.toString());
        this.bridge.evaluate(String.format("playerInstance.%s", format), true, true);
    }
    
    public JsApi(final PlayerHost bridge) {
        this.bridge = bridge;
    }
    
    public final void resolvePromise(final String value) {
        this.bridge.evaluate("resolvePromise()", true, true);
    }
    
    public final void setProperty(final String name, final boolean value) {
        // name is placed between single quotes unescaped, and value renders as true or false. For
        // example: playerInstance.set('mute', true);
        this.bridge.evaluate(String.format("playerInstance.set('%s', %s);", name, value), true, true);
    }
}
