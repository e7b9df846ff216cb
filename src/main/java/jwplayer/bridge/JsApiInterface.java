package jwplayer.bridge;

import java.util.List;

/**
 * Commands sent to the web player.
 */
public interface JsApiInterface {
    void setCues(List list);

    void resolvePromise(String value);

    void setProperty(String name, boolean value);
}
