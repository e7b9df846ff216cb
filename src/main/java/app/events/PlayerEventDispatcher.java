/*
 * Delivers AdEventType events on the handler thread, mapping each handled constant to one listener
 * interface and one payload class. EventDispatcher.postEvent picks the listener set by ordinal and
 * queues this switch, and each branch casts every listener and the payload, so whatever is posted
 * for a constant must be the class its branch expects. AD_BREAK_START and AD_BREAK_END also drive
 * the ad-break state in FilteredEventDispatcher, which registers for both.
 */
package app.events;

import android.os.Handler;

import java.util.Set;

import app.ads.AdScheduleItem;
import app.ads.BaseItem;
import app.ads.ColumnItem;
import app.ads.DetailItem;
import app.ads.EventListener;
import app.ads.ExtendedItem;
import app.ads.FrameItem;
import app.ads.LabelItem;
import app.ads.LimitItem;
import app.ads.LinkItem;
import app.ads.LinkedItem;
import app.ads.MessageItem;
import app.ads.NamedListItem;
import app.ads.OffsetItem;
import app.ads.PairItem;
import app.ads.PlaceholderItem;
import app.ads.RectItem;
import app.ads.ScoredItem;
import app.ads.SizeItem;
import app.ads.StubItem;
import app.ads.TypedItem;
import app.ads.WindowItem;

import eventtypes.AdEventType;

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

public final class PlayerEventDispatcher extends EventDispatcher {
    public PlayerEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    final void notifyListeners(Enum eventType, Set<EventListener> listeners, BaseItem payload) {
        // Constants without a case are dropped silently, because there is no default branch.
        // Handling a new AdEventType constant needs a case here and a getListenerClass that
        // matches the interface cast in it.
        switch ((AdEventType)eventType) {
            // Reaches FilteredEventDispatcher.onLimit, which enters the ad-break state only when
            // the LimitItem's limit is 3.
            case AD_BREAK_START:
                // Listeners are called in the set's iteration order, and an exception from one of
                // them ends the loop, so the listeners after it miss that event.
                for(EventListener listener : listeners){
                    ((LimitListener)listener).onLimit((LimitItem) payload);
                }
                break;
            // Reaches FilteredEventDispatcher.onOffset, which clears the ad-break state whatever
            // the OffsetItem holds.
            case AD_BREAK_END:
                for(EventListener listener : listeners){
                    ((OffsetListener)listener).onOffset((OffsetItem) payload);
                }
                break;
            case PAIR:
                for(EventListener listener : listeners){
                    ((PairListener)listener).onPair((PairItem) payload);
                }
                break;
            case LABEL:
                for(EventListener listener : listeners){
                    ((LabelListener)listener).onLabel((LabelItem) payload);
                }
                break;
            case NAMED_LIST:
                for(EventListener listener : listeners){
                    ((NamedListListener)listener).onNamedList((NamedListItem) payload);
                }
                break;
            // Several constants map to methods with other names: AD_COMPLETE to onEnd, AD_PAUSE to
            // WindowListener.onAdPause, AD_PLAY to ScoredListener.onAdPlay, AD_TIME to
            // RectListener.onRect and BEFORE_PLAY to StubListener.onBeforePlay, so search by
            // listener type rather than by constant name.
            case AD_COMPLETE:
                for(EventListener listener : listeners){
                    ((TypedListener)listener).onEnd((TypedItem) payload);
                }
                break;
            case SIZE:
                for(EventListener listener : listeners){
                    ((SizeListener)listener).onSize((SizeItem) payload);
                }
                break;
            case LINKED:
                for(EventListener listener : listeners){
                    ((LinkedListener)listener).onLinked((LinkedItem) payload);
                }
                break;
            case DETAIL:
                for(EventListener listener : listeners){
                    ((DetailListener)listener).onDetail((DetailItem) payload);
                }
                break;
            case EXTENDED:
                for(EventListener listener : listeners){
                    ((ExtendedListener)listener).onExtended((ExtendedItem) payload);
                }
                break;
            case AD_PAUSE:
                for(EventListener listener : listeners){
                    ((WindowListener)listener).onAdPause((WindowItem) payload);
                }
                break;
            case AD_PLAY:
                for(EventListener listener : listeners){
                    ((ScoredListener)listener).onAdPlay((ScoredItem) payload);
                }
                break;
            case FRAME:
                for(EventListener listener : listeners){
                    ((FrameListener)listener).onFrame((FrameItem) payload);
                }
                break;
            case COLUMN:
                for(EventListener listener : listeners){
                    ((ColumnListener)listener).onColumn((ColumnItem) payload);
                }
                break;
            case MESSAGE:
                for(EventListener listener : listeners){
                    ((MessageListener)listener).onMessage((MessageItem) payload);
                }
                break;
            case LINK:
                for(EventListener listener : listeners){
                    ((LinkListener)listener).onLink((LinkItem) payload);
                }
                break;
            // The payload cast runs on the first pass through the loop, so a payload that is not a
            // RectItem throws before any listener is called.
            case AD_TIME:
                for(EventListener listener : listeners){
                    ((RectListener)listener).onRect((RectItem) payload);
                }
                break;
            case BEFORE_PLAY:
                for(EventListener listener : listeners){
                    ((StubListener)listener).onBeforePlay((StubItem) payload);
                }
                break;
            case PLACEHOLDER:
                for(EventListener listener : listeners){
                    ((PlaceholderListener)listener).onPlaceholder((PlaceholderItem) payload);
                }
                break;
            // A null payload passes every cast unchanged, so listeners receive null whenever
            // postEvent was called with null.
            case AD_SCHEDULE:
                for(EventListener listener : listeners){
                    ((AdScheduleListener)listener).onAdSchedule((AdScheduleItem) payload);
                }
                break;
        }
    }
}
