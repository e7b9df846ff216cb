/*
 * Launches MainActivity with a settings file, under Robolectric, and plays the page's side by
 * hand. It feeds each setup script back as the events the page would send, taps the picture,
 * renders the window to a PNG and prints the view tree and the scripts sent. The script assertions
 * run only with the default fixture. They expect two setup calls: the first without a nonce, the
 * second with the same nonce appended to both the stream URL and the ad tag. A second test builds
 * two activities before either nonce arrives and checks that each container belongs to its own
 * activity and got a nonce.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import api.DefaultPlayerApi;

import com.graytv.source.MainActivity;

import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import widget.PlayerContainerView;

/**
 * The player on screen, and the app's start: `mvn -q test -Dtest=StartTest -Dsettings=FILE` launches MainActivity with
 * FILE (default: the test fixture), saves target/screen.png and prints the view tree and the page's scripts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void showsThePlayerSetUpWithStreamAdTagAndNonce() throws Exception {
        String settings = System.getProperty("settings");
        // An empty system property counts as unset, so the test fixture is used.
        Start.launch(settings != null && !settings.isEmpty() ? settings : Start.fixture("settings.json"));
        PlayerView view = Start.view();
        List scripts = Start.player().getScripts();
        View container = view.getChildAt(0);
        // The view's first child must be the very object Start.player() reads, or every later
        // event would reach a different player.
        assertSame(PlayerView.adsFactory, container);
        // The setup scripts are answered before the tap, so ready and play have reached the player
        // when the controls are shown.
        answerSetup(scripts);
        // One tap on the picture, as a user would, shows the controls.
        View window = view.getRootView();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up land at the horizontal centre and a quarter of the window's height.
            window.dispatchTouchEvent(MotionEvent.obtain(0, 100, action, window.getWidth() / 2f, window.getHeight() / 4f, 0));
        }
        // One second of main-looper time runs the work the tap posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The list is read again so the output includes scripts sent after the tap.
        scripts = Start.player().getScripts();

        View root = Start.layout();
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        // The root is laid out at 1280x720 first, so drawing it fills the bitmap of the same size.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(Start.tree(view, ""));
        for (Object script : scripts) {
            System.out.println("script: " + script);
        }
        // With custom settings the run only produces the screenshot and printout; the assertions
        // below depend on the fixture's values.
        if (settings != null && !settings.isEmpty()) {
            return;
        }
        String first = null;
        String second = null;
        // The first setup script found is kept as first and the last one after it as second.
        for (Object script : scripts) {
            if (script.toString().contains("setup(")) {
                // JSON text escapes slashes as "\/", so they are undone before matching URLs.
                String text = script.toString().replace("\\/", "/");
                if (first == null) first = text; else second = text;
            }
        }
        // The first setup ends the stream URL and the six-digit ad tag with a closing quote, so no
        // nonce is attached yet.
        assertTrue(first, first.contains("https://cdn.test/live.m3u8?x=1\"") && first.matches("(?s).*vast\\?c=\\d{6}\".*"));
        List nonces = com.google.ads.interactivemedia.pal.NonceLoader.getNonces();
        // The latest nonce handed out is the one the second setup must carry.
        String nonce = "&u_paln=" + nonces.get(nonces.size() - 1) + "\"";
        // The nonce is quoted for the regex, so any special characters in it match literally.
        assertTrue(second, second.contains("live.m3u8?x=1" + nonce) && second.matches("(?s).*vast\\?c=\\d{6}" + java.util.regex.Pattern.quote(nonce) + ".*"));
        assertTrue(Start.tree(view, ""), Start.tree(view, "").contains("ControlbarView"));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("the tap shows the controls", View.VISIBLE, Start.player().controlbarView.getVisibility());
    }

    @Test
    public void twoViewsBuiltBeforeTheirNoncesEachShowTheirOwnPlayer() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra(MainActivity.EXTRA_SETTINGS, Start.fixture("settings.json"));
        // Only create() runs, and the looper is not idled between the two builds, so both
        // activities wait for their nonces at the same time.
        MainActivity first = Robolectric.buildActivity(MainActivity.class, intent).create().get();
        MainActivity second = Robolectric.buildActivity(MainActivity.class, intent).create().get();
        Start.idle();
        for (MainActivity activity : new MainActivity[]{first, second}) {
            PlayerView view = (PlayerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            PlayerContainerView container = (PlayerContainerView) view.getChildAt(0);
            // A container created with the other activity's context would fail here, which would
            // show the two players crossed.
            assertSame(activity, container.getContext());
            assertTrue(((DefaultPlayerApi) container.getPlayer()).getScripts().toString().contains("&u_paln="));
        }
    }

    /**
     * The page's part, which no script runs under the host: answers each setup as
     * src/main/assets/player.html does (playlist, its first item, ready; with autostart, when not
     * yet playing, beforePlay, the pre-roll's ad break if the schedule has one, and play).
     */
    private static void answerSetup(List scripts) throws Exception {
        // Each setup script has the form prefix, JSON config, then ");", which is why two
        // characters are cut from the end.
        String prefix = "playerInstance.setup(";
        boolean playing = false;
        for (Object script : scripts) {
            String text = script.toString();
            if (text.startsWith(prefix)) {
                JSONObject config = new JSONObject(text.substring(prefix.length(), text.length() - 2));
                JSONArray playlist = config.getJSONArray("playlist");
                Start.event("playlist", new JSONObject().put("playlist", playlist).toString());
                Start.event("playlistItem", new JSONObject().put("index", 0).put("item", playlist.get(0)).toString());
                Start.event("ready", "{\"setupTime\":0}");
                // The playing flag lets only the first autostart setup play; a later setup gets
                // playlist, item and ready but no new play.
                if (config.optBoolean("autostart") && !playing) {
                    Start.event("beforePlay", "{}");
                    JSONObject ads = config.optJSONObject("advertising");
                    JSONArray schedule = ads != null ? ads.getJSONArray("schedule") : new JSONArray();
                    boolean preroll = false;
                    for (int i = 0; i < schedule.length(); i++) {
                        // A pre-roll exists if any schedule entry has the offset "pre".
                        preroll |= "pre".equals(schedule.getJSONObject(i).optString("offset"));
                    }
                    if (preroll) {
                        // A pre-roll break runs start, ad play, ad complete and break end before
                        // the content's play event.
                        Start.event("adBreakStart", "{\"limit\":3}");
                        Start.event("adPlay", "{}");
                        Start.event("adComplete", "{}");
                        Start.event("adBreakEnd", "{\"offset\":1}");
                    }
                    Start.event("play", "{\"oldstate\":\"idle\"}");
                    playing = true;
                }
            }
        }
    }
}
