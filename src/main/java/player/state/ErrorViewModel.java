/*
 * Tracks the error overlay's state: a message and a numeric code held in LiveData, plus the base
 * visibility flag. Player errors and setup errors both fill in the message and code and then show
 * the view. A playlist item change hides the view and resets to an empty message and code -1, the
 * same pair setUp seeds. Listeners are registered in setUp and removed in tearDown, and release
 * nulls the dispatchers, so the calls must come in the order setUp, tearDown, then release.
 */
package player.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ads.ErrorItem;
import app.ads.PairKeyItem;
import app.ads.SlotItem;
import app.events.PlayerStateEventDispatcher;
import app.events.MediaEventDispatcher;
import app.events.SeekEventDispatcher;
import app.events.SyncEventDispatcher;

import eventtypes.PlayerEventType;
import eventtypes.PlaylistEventType;
import eventtypes.SetupEventType;

import config.PlayerConfig;

import app.listeners.PairKeyListener;
import listeners.PlayerErrorListener;
import listeners.PlaylistListener;

public final class ErrorViewModel extends BaseViewModel implements PlayerErrorListener, PlaylistListener, PairKeyListener {
    private PlayerStateEventDispatcher playerEvents;
    private MutableLiveData errorCode;
    private MutableLiveData errorMessage;
    private SyncEventDispatcher playlistEvents;
    private MediaEventDispatcher setupEvents;

    public ErrorViewModel(MediaEventDispatcher mediaEventDispatcher, SeekEventDispatcher seekEventDispatcher, PlayerStateEventDispatcher playerStateEventDispatcher, SyncEventDispatcher syncEventDispatcher) {
        super(seekEventDispatcher);
        this.playerEvents = playerStateEventDispatcher;
        this.playlistEvents = syncEventDispatcher;
        this.setupEvents = mediaEventDispatcher;
        // Both stay without a value until setUp, so an observer attached earlier receives nothing
        // from them.
        this.errorMessage = new MutableLiveData();
        this.errorCode = new MutableLiveData();
    }

    /**
     * The setup error payload's key serves as the message and its count as the code. The view is
     * then shown the same way as for an error.
     */
    @Override // app.listeners.PairKeyListener
    public final void onSetupError(PairKeyItem pairKeyItem) {
        this.errorMessage.setValue(pairKeyItem.getKey());
        this.errorCode.setValue(Integer.valueOf(pairKeyItem.getCount()));
        super.setVisibility(Boolean.TRUE);
    }

    @Override
    public final void setUp(PlayerConfig viewConfig) {
        super.setUp(viewConfig);
        this.setupEvents.addListener(SetupEventType.SETUP_ERROR, this);
        this.playerEvents.addListener(PlayerEventType.ERROR, this);
        this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        // These values stand for no error. onItemChanged restores the same pair whenever the view
        // is hidden.
        this.errorMessage.setValue("");
        this.errorCode.setValue(-1);
    }

    @Override
    public final void tearDown() {
        super.tearDown();
        this.setupEvents.removeListener(SetupEventType.SETUP_ERROR, this);
        this.playerEvents.removeListener(PlayerEventType.ERROR, this);
        this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
    }

    @Override
    public final void release() {
        super.release();
        // After these are nulled, setUp or tearDown can no longer reach the dispatchers, so
        // tearDown must already have run.
        this.playerEvents = null;
        this.playlistEvents = null;
        this.setupEvents = null;
    }

    public final LiveData getErrorCode() {
        return this.errorCode;
    }

    public final LiveData getErrorMessage() {
        return this.errorMessage;
    }

    @Override // listeners.PlaylistListener
    public final void onItemChanged(SlotItem slotItem) {
        // The view is hidden before the values are cleared, so an observer of visibility never
        // sees a shown view with the idle values.
        setVisibility(Boolean.FALSE);
        this.errorMessage.setValue("");
        this.errorCode.setValue(-1);
    }

    @Override // listeners.PlayerErrorListener
    public final void onError(ErrorItem errorItem) {
        // The message and code are set before visibility, so an observer reacting to the view
        // being shown already reads the new values.
        this.errorMessage.setValue(errorItem.getMessage());
        this.errorCode.setValue(Integer.valueOf(errorItem.getCode()));
        super.setVisibility(Boolean.TRUE);
    }
}
