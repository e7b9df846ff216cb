package player;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds the credentials of the program-guide service, read from the params map ("apiToken" and
 * "signingSecret"), signs request bodies with them, and counts playback pauses.
 */
public class PlaybackHelper {
    public static final String KEY_API_TOKEN = "apiToken";
    public static final String KEY_SIGNING_SECRET = "signingSecret";

    private static String apiToken;
    private static String signingSecret;

    private int pauseCount;

    public PlaybackHelper(Context context, Map params) {
        apiToken = valueOf(params, KEY_API_TOKEN);
        signingSecret = valueOf(params, KEY_SIGNING_SECRET);
    }

    private static String valueOf(Map params, String key) {
        Object value = params == null ? null : params.get(key);
        return value == null ? null : value.toString();
    }

    public static String getApiToken() {
        if (apiToken == null || apiToken.isEmpty()) {
            throw new IllegalStateException("No API token");
        }
        return apiToken;
    }

    /** Base64 of the HMAC-SHA256 of the exact body (UTF-8), keyed with the signing secret. */
    public static String getQuerySignatureToken(String body) {
        if (signingSecret == null || signingSecret.isEmpty()) {
            throw new IllegalStateException("No signing secret");
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void onPlaybackPaused() {
        pauseCount++;
    }
}
