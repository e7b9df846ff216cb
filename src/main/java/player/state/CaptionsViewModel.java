package player.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
    private List tracks = new ArrayList();

    public CaptionsViewModel(EventDispatcher uiEvents, AdEventDispatcher captionsEvents, PlayerContext context, MenuController menuController) {
        super(uiEvents, MenuId.SETTINGS_CAPTIONS_SUBMENU, menuController);
        this.captionsEvents = captionsEvents;
        this.context = context;
    }

    @Override
    public final void initialize(PlayerConfig playerConfig) {
        super.initialize(playerConfig);
        this.tracks = new ArrayList();
        this.menuItems.m(this.tracks);
        this.availability.m(Boolean.FALSE);
        this.captionsEvents.addListener(CaptionsEventType.CAPTIONS_LIST, this);
        this.captionsEvents.addListener(CaptionsEventType.CAPTIONS_CHANGED, this);
    }

    @Override
    public final void onItemList(ItemList itemList) {
        List items = itemList.getItems();
        this.tracks = items != null ? items : new ArrayList();
        this.menuItems.m(this.tracks);
        this.availability.m(Boolean.valueOf(this.tracks.size() > 1));
    }

    @Override
    public final void onDuration(DurationItem durationItem) {
        int index = durationItem.getDuration();
        this.selection.m(index >= 0 && index < this.tracks.size() ? this.tracks.get(index) : null);
    }

    /**
     * Closes the menu; a track of the list also becomes the web player's captions.
     */
    public final void selectCaptions(Track track) {
        closeMenu();
        int index = this.tracks.indexOf(track);
        if (track != null && index >= 0) {
            this.context.host.evaluate(String.format(Locale.US, "playerInstance.setCaptions(%d);", index), true, true);
            this.selection.m(track);
        }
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
