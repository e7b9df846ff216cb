package jwplayer.bridge;

import java.util.List;

/**
 * Commands sent to the web player.
 */
public interface JsApiInterface {
    void setCues(List list);

    void resolvePromise(String s);

    void setProperty(String s, boolean b);
}
