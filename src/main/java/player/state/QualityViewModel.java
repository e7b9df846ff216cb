package player.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ads.IndexItem;
import app.ads.IndexedListItem;
import app.events.EventDispatcher;
import app.events.PlaybackEventDispatcher;

import config.PlayerConfig;

import core.PlayerContext;

import eventtypes.PlaybackEventType;

import listeners.PlaybackDetailListener;
import listeners.PlaybackListener;

import menu.MenuController;

import ui.MenuId;

/**
 * Quality submenu. The items are the quality levels of LEVELS, the selection is the level at the
 * current index (from LEVELS and LEVELS_CHANGED), and the submenu is offered with more than one
 * level. A pick is sent to the web player as setQuality(index).
 */
public final class QualityViewModel extends SubmenuViewModel implements PlaybackDetailListener, PlaybackListener {
    private PlaybackEventDispatcher qualityEvents;
    private PlayerContext context;
    private List levels = new ArrayList();

    public QualityViewModel(EventDispatcher uiEvents, PlaybackEventDispatcher qualityEvents, PlayerContext context, MenuController menuController) {
        super(uiEvents, MenuId.SETTINGS_QUALITY_SUBMENU, menuController);
        this.qualityEvents = qualityEvents;
        this.context = context;
    }

    @Override
    public final void initialize(PlayerConfig playerConfig) {
        super.initialize(playerConfig);
        this.levels = new ArrayList();
        this.menuItems.m(this.levels);
        this.availability.m(Boolean.FALSE);
        this.qualityEvents.addListener(PlaybackEventType.LEVELS, this);
        this.qualityEvents.addListener(PlaybackEventType.LEVELS_CHANGED, this);
    }

    @Override
    public final void onCaptions(IndexedListItem levelsItem) {
        List list = levelsItem.getList();
        this.levels = list != null ? list : new ArrayList();
        this.menuItems.m(this.levels);
        this.availability.m(Boolean.valueOf(this.levels.size() > 1));
        select(levelsItem.getIndex());
    }

    @Override
    public final void onIndex(IndexItem indexItem) {
        select(indexItem.getIndex());
    }

    private void select(int index) {
        this.selection.m(index >= 0 && index < this.levels.size() ? this.levels.get(index) : null);
    }

    /**
     * Closes the menu; a level of the list also becomes the web player's quality.
     */
    public final void selectQuality(Object level) {
        closeMenu();
        int index = this.levels.indexOf(level);
        if (level != null && index >= 0) {
            this.context.host.evaluate(String.format(Locale.US, "playerInstance.setQuality(%d);", index), true, true);
            this.selection.m(level);
        }
    }

    @Override
    public final void unbind() {
        super.unbind();
        this.qualityEvents.removeListener(PlaybackEventType.LEVELS, this);
        this.qualityEvents.removeListener(PlaybackEventType.LEVELS_CHANGED, this);
    }

    @Override
    public final void release() {
        super.release();
        this.qualityEvents = null;
        this.context = null;
    }
}
