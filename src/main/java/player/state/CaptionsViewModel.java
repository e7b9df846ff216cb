package player.state;

import app.ads.DurationItem;
import app.ads.ItemList;
import app.events.AdEventDispatcher;
import app.events.EventDispatcher;
import app.listeners.DurationListener;
import app.listeners.ItemListListener;

import config.PlayerConfig;

import core.PlayerContext;

import eventtypes.CaptionsEventType;

import menu.MenuController;

import tracks.Track;

import ui.MenuId;

/**
 * Captions submenu. The items are the captions tracks of CAPTIONS_LIST, the selection is the track
 * at the index of the last CAPTIONS_CHANGED, and the submenu is offered with more than one track.
 * A pick is sent to the web player as setCaptions(index).
 */
public final class CaptionsViewModel extends SubmenuViewModel implements ItemListListener, DurationListener {
    private AdEventDispatcher captionsEvents;
    private PlayerContext context;

    public CaptionsViewModel(EventDispatcher uiEvents, AdEventDispatcher captionsEvents, PlayerContext context, MenuController menuController) {
        super(uiEvents, MenuId.SETTINGS_CAPTIONS_SUBMENU, menuController);
        this.captionsEvents = captionsEvents;
        this.context = context;
    }

    @Override
    public final void initialize(PlayerConfig playerConfig) {
        super.initialize(playerConfig);
        showItems(null);
        this.captionsEvents.addListener(CaptionsEventType.CAPTIONS_LIST, this);
        this.captionsEvents.addListener(CaptionsEventType.CAPTIONS_CHANGED, this);
    }

    @Override
    public final void onItemList(ItemList itemList) {
        showItems(itemList.getItems());
    }

    @Override
    public final void onDuration(DurationItem durationItem) {
        selectAt(durationItem.getDuration());
    }

    /**
     * Closes the menu; a track of the list also becomes the web player's captions.
     */
    public final void selectCaptions(Track track) {
        pick(this.context, track, "setCaptions");
    }

    @Override
    public final void unbind() {
        super.unbind();
        this.captionsEvents.removeListener(CaptionsEventType.CAPTIONS_LIST, this);
        this.captionsEvents.removeListener(CaptionsEventType.CAPTIONS_CHANGED, this);
    }

    @Override
    public final void release() {
        super.release();
        this.captionsEvents = null;
        this.context = null;
    }
}
