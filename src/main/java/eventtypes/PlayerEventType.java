/*
 * Core player events: nine constants, each bound to one interface from the listeners package,
 * which getListenerClass returns. Declaration order sets ordinal() and the order values() lists
 * them in, so inserting a constant in the middle shifts the ordinals of every constant after it.
 */
package eventtypes;

import app.events.types.ListenerEventType;

import listeners.ErrorDetailListener;
import listeners.MediaErrorListener;
import listeners.MediaListener;
import listeners.PlaybackStartListener;
import listeners.PlayerErrorListener;
import listeners.ProgressDoneListener;
import listeners.ProgressListener;
import listeners.SyncErrorListener;
import listeners.WarningListener;

public enum PlayerEventType implements ListenerEventType {
    PLAY(ProgressListener.class),
    PAUSE(PlaybackStartListener.class),
    BUFFER(ErrorDetailListener.class),
    IDLE(MediaErrorListener.class),
    COMPLETE(WarningListener.class),
    FIRST_FRAME(SyncErrorListener.class),
    ERROR(PlayerErrorListener.class),
    WARNING(MediaListener.class),
    PLAYBACK_RATE_CHANGED(ProgressDoneListener.class);

    private final Class listenerClass;

    PlayerEventType(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    @Override
    public Class getListenerClass() {
        return listenerClass;
    }
}
