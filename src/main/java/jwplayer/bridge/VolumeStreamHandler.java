/*
 * Points the hosting Activity's hardware volume keys at the music stream before playback and hands
 * them back to the system default when playback pauses or completes. The constructor registers
 * this object for the before-play, complete and pause events, and each callback sets the volume
 * control stream.
 */
package jwplayer.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import app.ads.EmptyItem;
import app.ads.RangeItem;
import app.ads.StubItem;
import app.events.PlayerStateEventDispatcher;
import app.events.PlayerEventDispatcher;

import eventtypes.AdEventType;
import eventtypes.PlayerEventType;

import app.listeners.StubListener;
import listeners.PlaybackStartListener;
import listeners.WarningListener;

public final class VolumeStreamHandler implements StubListener, WarningListener, PlaybackStartListener {
    private Context context;

    public VolumeStreamHandler(final Context context, final PlayerStateEventDispatcher playerStateEventDispatcher, final PlayerEventDispatcher playerEventDispatcher) {
        // The context is held for the life of this listener and checked on each callback rather
        // than once, so callers may pass any Context.
        this.context = context;
        playerEventDispatcher.addListener(AdEventType.BEFORE_PLAY, this);
        playerStateEventDispatcher.addListener(PlayerEventType.COMPLETE, this);
        playerStateEventDispatcher.addListener(PlayerEventType.PAUSE, this);
    }

    @Override
    public final void onPause(final RangeItem rangeItem) {
        // Only an Activity has a volume control stream. USE_DEFAULT_STREAM_TYPE hands the keys back
        // to the system default.
        if (this.context instanceof Activity) {
            ((Activity)this.context).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        }
    }

    @Override
    public final void onComplete(final EmptyItem emptyItem) {
        // Same reset as onPause, so the keys are released whether playback pauses or ends.
        if (this.context instanceof Activity) {
            ((Activity)this.context).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        }
    }

    @Override
    public final void onBeforePlay(final StubItem stubItem) {
        // Set before playback starts, so the volume keys adjust media volume from the first frame
        // instead of whichever stream the system would pick.
        if (this.context instanceof Activity) {
            ((Activity)this.context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }
}
