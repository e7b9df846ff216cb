package player;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.DefaultPlayerApi;

import com.comscore.streaming.StreamingAnalytics;
import com.graytv.source.MainActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as its users do: MainActivity with a settings file, under Robolectric. */
public final class Start {
    public static ActivityController<MainActivity> controller;

    public static String fixture(String name) throws Exception {
        try (InputStream in = Start.class.getResourceAsStream("/fixtures/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Launches MainActivity with the given settings (JSON text or a file path) and runs the main looper. */
    public static MainActivity launch(String settings) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra(MainActivity.EXTRA_SETTINGS, settings);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    public static MainActivity launch() throws Exception {
        return launch(fixture("settings.json"));
    }

    public static DefaultPlayerApi player() {
        return (DefaultPlayerApi) PlayerView.adsFactory.getPlayer();
    }

    public static PlayerView view() {
        return (PlayerView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Sends a web player event to the player's event receiver, as the page does, and delivers it. */
    public static void event(String name, String json) {
        player().onEvent(name, json);
        idle();
    }

    /** A time update from the page (seconds; live: duration -1). */
    public static void time(double position, double duration) {
        event("time", "{\"position\":" + position + ",\"duration\":" + duration + "}");
    }

    /** The page loads a one-item playlist and starts its item (JSON). */
    public static void item(String item) {
        event("playlist", "{\"playlist\":[" + item + "]}");
        event("playlistItem", "{\"index\":0,\"item\":" + item + "}");
    }

    /** The measurement session PlayerView keeps; no accessor exposes it. */
    public static StreamingAnalytics session() throws Exception {
        Field field = PlayerView.class.getDeclaredField("analytics");
        field.setAccessible(true);
        return (StreamingAnalytics) field.get(null);
    }

    /** Lays the window out at 1280x720 and returns its root view. */
    public static View layout() {
        View root = view().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        return root;
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    public static String tree(View view, String indent) {
        StringBuilder out = new StringBuilder(indent).append(view.getClass().getSimpleName());
        out.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(tree(((ViewGroup) view).getChildAt(i), indent + "  "));
            }
        }
        return out.toString();
    }
}
