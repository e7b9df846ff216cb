/*
 * Drops events while an ad break is active unless their type was passed in allowedEventTypes. The
 * break state comes from callbacks this object registers for at construction: AD_BREAK_START and
 * AD_BREAK_END on the player dispatcher, and PLAYLIST_ITEM on the playlist dispatcher. Subclasses
 * implement dispatchEvent, which notifyListeners calls only for events that pass.
 */
package app.events;

import android.os.Handler;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import app.ads.BaseItem;
import app.ads.EventListener;
import app.ads.LimitItem;
import app.ads.OffsetItem;
import app.ads.SlotItem;

import eventtypes.AdEventType;
import eventtypes.PlaylistEventType;

import app.listeners.LimitListener;
import app.listeners.OffsetListener;
import listeners.PlaylistListener;

public abstract class FilteredEventDispatcher extends EventDispatcher implements OffsetListener, LimitListener, PlaylistListener {

    private List allowedEvents;
    private boolean inAdBreak;

    @Override
    public void onOffset(OffsetItem item) {
        inAdBreak = false;
    }

    @Override
    public void onLimit(LimitItem item) {
        // The flag turns on only when getLimit() returns 3; any other value clears it.
        inAdBreak = item.getLimit() == 3;
    }

    @Override
    public void onItemChanged(SlotItem slotItem) {
        inAdBreak = false;
    }

    public FilteredEventDispatcher(
            Handler handler,
            SyncEventDispatcher playlistDispatcher,
            PlayerEventDispatcher playerDispatcher,
            Enum[] allowedEventTypes
    ) {
        super(handler);
        allowedEvents = Arrays.asList(allowedEventTypes);
        playlistDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        playerDispatcher.addListener(AdEventType.AD_BREAK_START, this);
        playerDispatcher.addListener(AdEventType.AD_BREAK_END, this);
    }

    abstract void dispatchEvent(Enum eventType, Set<EventListener> listeners, BaseItem payload);

    /**
     * Overridden notifyListeners to block events that are not in the allowed list while an ad break is active.
     */
    @Override
    final void notifyListeners(Enum eventType, Set<EventListener> listeners, BaseItem payload) {
        boolean eventAllowed = allowedEvents.contains(eventType);
        // The check runs when the queued runnable runs, not at postEvent time, so an event posted
        // before a break starts is still dropped if it is delivered during the break.
        if(!inAdBreak || eventAllowed){
            dispatchEvent(eventType, listeners, payload);
        }
    }
}
