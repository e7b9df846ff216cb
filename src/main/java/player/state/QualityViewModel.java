package player.state;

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

    public QualityViewModel(EventDispatcher uiEvents, PlaybackEventDispatcher qualityEvents, PlayerContext context, MenuController menuController) {
        super(uiEvents, MenuId.SETTINGS_QUALITY_SUBMENU, menuController);
        this.qualityEvents = qualityEvents;
        this.context = context;
    }

    @Override
    public final void initialize(PlayerConfig playerConfig) {
        super.initialize(playerConfig);
        showItems(null);
        this.qualityEvents.addListener(PlaybackEventType.LEVELS, this);
        this.qualityEvents.addListener(PlaybackEventType.LEVELS_CHANGED, this);
    }

    @Override
    public final void onLevels(IndexedListItem levelsItem) {
        showItems(levelsItem.getList());
        selectAt(levelsItem.getIndex());
    }

    @Override
    public final void onLevelsChanged(IndexItem indexItem) {
        selectAt(indexItem.getIndex());
    }

    /**
     * Closes the menu; a level of the list also becomes the web player's quality.
     */
    public final void selectQuality(Object level) {
        pick(this.context, level, "setQuality");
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
