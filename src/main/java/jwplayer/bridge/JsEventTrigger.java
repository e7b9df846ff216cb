/*
 * Renders a trigger call with two to five comma-separated arguments and evaluates it through
 * PlayerHost with both flags true. Arguments are pasted in verbatim, so each must already be a
 * valid JavaScript expression, as JsEventSender ensures by quoting names and ids. The command
 * handler is only stored and handed back.
 */
package jwplayer.bridge;

import host.PlayerHost;

public final class JsEventTrigger implements JsTrigger
{
    private final PlayerHost bridge;
    private final JsApiInterface commandHandler;
    
    public JsEventTrigger(final PlayerHost bridge, final JsApiInterface commandHandler) {
        this.bridge = bridge;
        this.commandHandler = commandHandler;
    }
    
    public final JsApiInterface getCommandHandler() {
        return this.commandHandler;
    }
    
    public final void triggerEvent(final String event, final String playerId) {
        // Arguments arrive already quoted, so ("'seeking'", "'p1'") produces a call whose argument
        // list reads ('seeking', 'p1').
        this.bridge.evaluate(String.format("jwplayer.mobileSdk.trigger(%s, %s);", event, playerId), true, true);
    }
    
    /**
     * data is not quoted here, so a number such as 12.5 stays numeric while text must come
     * pre-quoted.
     */
    public final void triggerEventWithData(final String event, final String playerId, final String data) {
        this.bridge.evaluate(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s);", event, playerId, data), true, true);
    }
    
    public final void triggerEventWith2Data(final String event, final String playerId, final String data, final String data2) {
        this.bridge.evaluate(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s);", event, playerId, data, data2), true, true);
    }
    
    public final void triggerEventWith3Data(final String event, final String playerId, final String data, final String data2, final String data3) {
        this.bridge.evaluate(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s, %s);", event, playerId, data, data2, data3), true, true);
    }
}
