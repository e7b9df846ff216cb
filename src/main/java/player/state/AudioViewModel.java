package player.state;

import app.ads.BatchItem;
import app.ads.StepItem;
import app.events.BufferEventDispatcher;
import app.events.EventDispatcher;
import app.listeners.BatchListener;
import app.listeners.StepListener;

import config.PlayerConfig;

import core.PlayerContext;

import eventtypes.AudioEventType;

import menu.MenuController;

import ui.MenuId;

/**
 * Audio-track submenu. The items are the tracks of AUDIO_TRACKS, the selection is the track at the
 * index of the last AUDIO_TRACK_CHANGED, and the submenu is offered with more than one track. A
 * pick is sent to the web player as setAudioTrack(index).
 */
public final class AudioViewModel extends SubmenuViewModel implements BatchListener, StepListener {
    private BufferEventDispatcher audioEvents;
    private PlayerContext context;

    public AudioViewModel(EventDispatcher uiEvents, BufferEventDispatcher audioEvents, PlayerContext context, MenuController menuController) {
        super(uiEvents, MenuId.SETTINGS_AUDIOTRACKS_SUBMENU, menuController);
        this.audioEvents = audioEvents;
        this.context = context;
    }

    @Override
    public final void initialize(PlayerConfig playerConfig) {
        super.initialize(playerConfig);
        showItems(null);
        this.audioEvents.addListener(AudioEventType.AUDIO_TRACKS, this);
        this.audioEvents.addListener(AudioEventType.AUDIO_TRACK_CHANGED, this);
    }

    @Override
    public final void onAudioTracks(BatchItem batchItem) {
        showItems(batchItem.getItems());
    }

    @Override
    public final void onStep(StepItem stepItem) {
        selectAt(stepItem.getStep());
    }

    /**
     * Closes the menu; a track of the list also becomes the web player's audio track.
     */
    public final void selectAudioTrack(Object track) {
        pick(this.context, track, "setAudioTrack");
    }

    @Override
    public final void unbind() {
        super.unbind();
        this.audioEvents.removeListener(AudioEventType.AUDIO_TRACKS, this);
        this.audioEvents.removeListener(AudioEventType.AUDIO_TRACK_CHANGED, this);
    }

    @Override
    public final void release() {
        super.release();
        this.audioEvents = null;
        this.context = null;
    }
}
