package related;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The RelatedJson class holds the bridge to the HTML container and builds
 * the payloads of the events fired by the Related Media plugin. <br><br>
 *
 * The interface with the HTML container is through the RelatedTrigger bridge.
 */
public final class RelatedJson {

    public RelatedTrigger bridge;

    public RelatedJson(RelatedTrigger bridge) {
        this.bridge = bridge;
    }

    /**
     * Helper to build payload.
     *
     * @param object JSON Object.
     * @param currentUrl Current URL.
     * @return String.
     */
    public static String buildPayload(JSONObject object, String currentUrl) {
        // relatedFile is added only when a URL is given, and onclick is always "play". On a JSON
        // error the trace is printed and whatever was already added is still returned.
        try {
            if (currentUrl != null) {
                object.put("relatedFile", currentUrl);
            }
            object.put("onclick", "play");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
