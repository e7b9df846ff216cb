package jwplayer.bridge;

import host.PlayerHost;

/**
 * Wraps calls to jwplayer.mobileSdk.trigger. Arguments are inserted verbatim, so callers must pass
 * ready JavaScript literals.
 */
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
    
    public final void triggerEvent(final String s, final String s2) {
        // triggerEvent("'seeking'", "'p1'") evaluates jwplayer.mobileSdk.trigger('seeking', 'p1');
        this.bridge.evaluate(String.format("jwplayer.mobileSdk.trigger(%s, %s);", s, s2), true, true);
    }
    
    public final void triggerEventWithData(final String s, final String s2, final String s3) {
        this.bridge.evaluate(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s);", s, s2, s3), true, true);
    }
    
    public final void triggerEventWith2Data(final String s, final String s2, final String s3, final String s4) {
        this.bridge.evaluate(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s);", s, s2, s3, s4), true, true);
    }
    
    public final void triggerEventWith3Data(final String s, final String s2, final String s3, final String s4, final String s5) {
        this.bridge.evaluate(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s, %s);", s, s2, s3, s4, s5), true, true);
    }
}
