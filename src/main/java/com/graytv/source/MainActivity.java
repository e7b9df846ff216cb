/*
 * Starts the app. onCreate reads a settings JSON and stores the license, the station name and a
 * Tracker in static fields. It then shows a PlayerView whose params hold the settings'
 * "android_params" converted to nested maps. readSettings chooses the source: an Intent extra that
 * begins with "{" after trimming is used as the JSON text, any other non-null extra is opened as a
 * file path, and with no extra the bundled settings.json asset is read. onDestroy stops playback
 * and releases ads and shared player resources.
 */
package com.graytv.source;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import player.PlayerView;

import tracking.Tracker;

/**
 * The app's start. Settings come from assets/settings.json, or from the launching Intent's
 * "settings" extra (a JSON text, or the path of a JSON file).
 */
public class MainActivity extends Activity {
    public static final String EXTRA_SETTINGS = "settings";

    public static String jwLicense;
    public static String stationName;
    public static Tracker tracker;

    private PlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject settings;
        try {
            // A read or parse failure is rethrown as IllegalStateException, so the activity never
            // continues with missing settings.
            settings = new JSONObject(readSettings());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unreadable settings", e);
        }
        // jwLicense is static and assigned only here, so it keeps any earlier value when the key
        // is absent.
        if (settings.has("license")) {
            jwLicense = settings.optString("license");
        }
        stationName = settings.optString("stationName", "");
        tracker = new Tracker(settings.optString("trackingId", ""));
        Map params = new HashMap();
        // A missing "android_params" object makes toMap return null, so the value stored under
        // that key can be null.
        params.put("android_params", toMap(settings.optJSONObject("android_params")));
        playerView = new PlayerView(this, this, params, FirebaseAnalytics.getInstance(this));
        setContentView(playerView);
    }

    @Override
    protected void onDestroy() {
        // Cleanup is skipped when no view was created.
        if (playerView != null) {
            playerView.stopPlayback();
            playerView.releaseAds();
            PlayerView.releaseAll();
        }
        super.onDestroy();
    }

    private String readSettings() throws IOException {
        String extra = getIntent() != null ? getIntent().getStringExtra(EXTRA_SETTINGS) : null;
        if (extra != null && extra.trim().startsWith("{")) {
            return extra;
        }
        try (InputStream in = extra != null ? new FileInputStream(extra) : getAssets().open("settings.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop stops when read returns -1 at end of stream. It would also stop on 0, which
            // a non-empty buffer does not return.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static Map toMap(JSONObject json) {
        if (json == null) {
            return null;
        }
        Map map = new HashMap();
        for (Iterator keys = json.keys(); keys.hasNext(); ) {
            String key = (String) keys.next();
            Object value = json.opt(key);
            // Only nested objects are converted. Arrays and JSONObject.NULL are stored as they
            // are.
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
    }
}
