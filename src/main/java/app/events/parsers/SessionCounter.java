/*
 * Holds a mutable pending map and an int sequence that starts at 0; callers read and update both
 * directly.
 */
package app.events.parsers;

import java.util.HashMap;
import java.util.Map;

public final class SessionCounter {
    public final Map pending = new HashMap();
    public int sequence;
}
