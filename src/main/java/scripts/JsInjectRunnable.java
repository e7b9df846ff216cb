package scripts;

import android.webkit.WebView;

/**
 * Makes a native object reachable from the page's scripts. Kind 1 adds the target as the
 * playlist callback interface.
 */
public final class JsInjectRunnable implements Runnable {
    public static final String NAME = "PlaylistCallbacks";

    private final Object target;
    private final WebView webView;
    private final int kind;

    public JsInjectRunnable(Object target, WebView webView, int kind) {
        this.target = target;
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        webView.addJavascriptInterface(target, NAME);
    }
}
