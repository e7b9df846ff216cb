/*
 * Exposes a callback to page JavaScript and, when built, posts a JsInjectRunnable so the injection
 * runs on the handler's thread. Each callback resolves the pending promise through the JsApi.
 */
package jwplayer.bridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.util.FeedJsonMapper;

import scripts.JsInjectRunnable;

public final class PlaylistCallbackBridge
{
    public final JsApiInterface bridge;
    
    public PlaylistCallbackBridge(final Handler handler, final WebView webView, final JsApiInterface bridge, final FeedJsonMapper playlistJsonMapper) {
        this.bridge = bridge;
        handler.post(new JsInjectRunnable(this, webView, 1));
    }
    
    /**
     * Android calls this on a WebView background thread, not the UI thread; bridge must be a JsApi
     * or the cast throws.
     */
    @JavascriptInterface
    public final void onPlaylistItemCallbackInvoked(final String value, final int index) {
        ((JsApi)this.bridge).resolvePromise(null);
    }
}
