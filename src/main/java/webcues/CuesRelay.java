package webcues;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import chapters.Cue;

/**
 * Receives the web player's cues and hands them to the listeners on the handler's thread. The page
 * reaches it as NAME.getCues(json), json being an array of {"begin", "end", "text", "thumbnail"};
 * begin and end may be numbers or percentages such as "25%".
 */
public final class CuesRelay {
    public static final String NAME = "WebResultHandler";

    public final List listeners = new ArrayList();
    private final Handler handler;

    public CuesRelay(Handler handler) {
        this.handler = handler;
    }

    /**
     * Called by the page on a background thread. Unreadable JSON is dropped.
     */
    @JavascriptInterface
    public void getCues(String json) {
        final List cues;
        try {
            cues = parse(json);
        } catch (JSONException e) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : new ArrayList(CuesRelay.this.listeners)) {
                    ((CuesListener) listener).onCuesUpdated(cues);
                }
            }
        });
    }

    private static List parse(String json) throws JSONException {
        List cues = new ArrayList();
        if (json == null || json.isEmpty() || json.equals("null")) {
            return cues;
        }
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject cue = array.optJSONObject(i);
            if (cue != null && !cue.isNull("begin")) {
                cues.add(new Cue(cue.getString("begin"), text(cue, "end"), text(cue, "text"), text(cue, "thumbnail")));
            }
        }
        return cues;
    }

    private static String text(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
