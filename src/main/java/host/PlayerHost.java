package host;

/**
 * Runs a script in the web player page.
 */
public interface PlayerHost {
    void evaluate(String script, boolean waitForPage, boolean onUiThread);
}
