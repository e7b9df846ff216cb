package related;

import host.PlayerHost;

public final class RelatedTrigger {
    private final PlayerHost host;

    public RelatedTrigger(PlayerHost host) {
        this.host = host;
    }

    // Signal: "ready" (dispatches via playerInstance)
    public final void notifyReady() {
        host.evaluate("playerInstance.trigger('relatedReady', {});", true, true);
    }

    // Dispatches the given event through the related plugin
    public final void triggerEvent(String command, String json) {
        // Both arguments go into the script text unchanged, so json must itself be a valid script
        // expression.
        host.evaluate("playerInstance.plugins.related.trigger('" + command + "'," + json + ");", true, true);
    }
}
