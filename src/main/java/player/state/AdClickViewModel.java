/*
 * Holds the UI state for clicks during ad playback. It keeps two LiveData flags, one for whether
 * the controls show and one for whether an ad plays, and the listener callbacks flip them in
 * opposite directions. The constructor seeds both flags and registers for playlist-item and
 * ad-break events at once, so the listeners stay live from construction until release removes
 * them. triggerDisplayClick is the one outbound path: it hands a script to the host held by the
 * shared PlayerContext.
 */
package player.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ads.LimitItem;
import app.ads.OffsetItem;
import app.ads.SlotItem;
import app.events.PlayerEventDispatcher;
import app.events.SyncEventDispatcher;
import app.events.SeekEventDispatcher;

import core.PlayerContext;

import eventtypes.AdEventType;
import eventtypes.PlaylistEventType;

import app.listeners.LimitListener;
import app.listeners.OffsetListener;
import listeners.PlaylistListener;

public final class AdClickViewModel extends BaseViewModel implements OffsetListener, LimitListener, PlaylistListener {
    /**
     * Not final because release sets it to null after its listeners are removed; playlistEvents is
     * final and stays set.
     */
    private PlayerEventDispatcher adBreakEvents;
    private MutableLiveData adPlaying;
    private MutableLiveData controlsVisible;
    private final PlayerContext context;
    private final SyncEventDispatcher playlistEvents;

    public AdClickViewModel(SeekEventDispatcher seekEventDispatcher, PlayerContext context, SyncEventDispatcher syncEventDispatcher, PlayerEventDispatcher playerEventDispatcher) {
        super(seekEventDispatcher);
        this.context = context;
        this.playlistEvents = syncEventDispatcher;
        this.adBreakEvents = playerEventDispatcher;
        MutableLiveData controlsData = new MutableLiveData();
        this.controlsVisible = controlsData;
        controlsData.setValue(Boolean.TRUE);
        // The base visibility starts hidden, while the controls start shown and no ad is marked as
        // playing.
        setVisibility(Boolean.FALSE);
        MutableLiveData adPlayingData = new MutableLiveData();
        this.adPlaying = adPlayingData;
        adPlayingData.setValue(Boolean.FALSE);
        // Listeners are registered here rather than in a setUp step, so release is the only place
        // that undoes them.
        syncEventDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.adBreakEvents.addListener(AdEventType.AD_BREAK_START, this);
        this.adBreakEvents.addListener(AdEventType.AD_BREAK_END, this);
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.adBreakEvents.removeListener(AdEventType.AD_BREAK_START, this);
        this.adBreakEvents.removeListener(AdEventType.AD_BREAK_END, this);
        // Release is meant to run once, because after this line the ad-break dispatcher is no
        // longer reachable.
        this.adBreakEvents = null;
    }

    public final void triggerDisplayClick() {
        // With these arguments the script is "playerInstance.trigger('displayClick', {});".
        String call = String.format("trigger('%s', %s);", "displayClick", "{}");
        this.context.host.evaluate(String.format("playerInstance.%s", call), true, true);
    }

    public final LiveData getAdPlaying() {
        return this.adPlaying;
    }

    public final LiveData getControlsVisible() {
        return this.controlsVisible;
    }

    public final void setControlsVisible(boolean visible) {
        this.controlsVisible.setValue(Boolean.valueOf(visible));
    }

    @Override // app.listeners.OffsetListener
    public final void onOffset(OffsetItem offsetItem) {
        // Reverses onLimit: the controls come back and the ad flag clears, so the two flags are
        // opposite after either callback.
        this.controlsVisible.setValue(Boolean.TRUE);
        this.adPlaying.setValue(Boolean.FALSE);
    }

    @Override // app.listeners.LimitListener
    public final void onLimit(LimitItem limitItem) {
        this.controlsVisible.setValue(Boolean.FALSE);
        this.adPlaying.setValue(Boolean.TRUE);
    }

    @Override // listeners.PlaylistListener
    public final void onItemChanged(SlotItem slotItem) {
        // Clears only the ad flag; controlsVisible keeps whatever value it had when the item
        // changed.
        this.adPlaying.setValue(Boolean.FALSE);
    }
}
