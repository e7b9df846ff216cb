/*
 * Declares a listener that is told the new value of a boolean flag.
 */
package settings;

public interface FlagSettings {
    interface Listener {
        void onFlagChanged(boolean value);
    }
}
