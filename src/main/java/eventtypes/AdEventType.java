/*
 * Names the ad events that listeners can subscribe to. Each of the twenty constants is tied to one
 * listener interface, stored by the constructor and returned by getListenerClass, the
 * ListenerEventType method overridden here. That pairing is fixed at declaration and is the only
 * state the type holds.
 */
package eventtypes;

import app.events.types.ListenerEventType;

import app.listeners.AdScheduleListener;
import app.listeners.ColumnListener;
import app.listeners.DetailListener;
import app.listeners.ExtendedListener;
import app.listeners.FrameListener;
import app.listeners.LabelListener;
import app.listeners.LimitListener;
import app.listeners.LinkListener;
import app.listeners.LinkedListener;
import app.listeners.MessageListener;
import app.listeners.NamedListListener;
import app.listeners.OffsetListener;
import app.listeners.PairListener;
import app.listeners.PlaceholderListener;
import app.listeners.RectListener;
import app.listeners.ScoredListener;
import app.listeners.SizeListener;
import app.listeners.StubListener;
import app.listeners.TypedListener;
import app.listeners.WindowListener;

public enum AdEventType implements ListenerEventType {
    AD_BREAK_START(LimitListener.class),
    AD_BREAK_END(OffsetListener.class),
    PAIR(PairListener.class),
    LABEL(LabelListener.class),
    NAMED_LIST(NamedListListener.class),
    AD_COMPLETE(TypedListener.class),
    SIZE(SizeListener.class),
    LINKED(LinkedListener.class),
    DETAIL(DetailListener.class),
    EXTENDED(ExtendedListener.class),
    AD_PAUSE(WindowListener.class),
    AD_PLAY(ScoredListener.class),
    FRAME(FrameListener.class),
    COLUMN(ColumnListener.class),
    MESSAGE(MessageListener.class),
    LINK(LinkListener.class),
    AD_TIME(RectListener.class),
    BEFORE_PLAY(StubListener.class),
    PLACEHOLDER(PlaceholderListener.class),
    AD_SCHEDULE(AdScheduleListener.class);

    /**
     * A raw Class, so the compiler checks nothing and callers must cast listeners themselves.
     */
    private final Class listenerClass;

    AdEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    /**
     * Returns the constructor's class unchanged; for AD_SCHEDULE that is AdScheduleListener.
     */
    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
