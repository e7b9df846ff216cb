/*
 * Polls the player model every 50 ms on a Handler and posts a TIME event with position and
 * duration scaled by 1/1000 to each StateEventDispatcher. pollTime reposts itself through a
 * DispatchRunnable of kind 3. onLimit with limit 1 cancels the queued poll and sets the ad-break
 * flag, which stops polling. onOffset with 1, or any onMedia, clears the flag but does not repost,
 * so the loop resumes only on the next pollTime call.
 */
package jwplayer.bridge;

import android.os.Handler;

import app.ads.BoundsItem;
import app.ads.ErrorItem;
import app.ads.LimitItem;
import app.ads.OffsetItem;

import app.events.MediaEventDispatcher;
import app.events.PlayerStateEventDispatcher;
import app.events.PlayerEventDispatcher;
import app.events.StateEventDispatcher;

import eventtypes.AdEventType;
import eventtypes.PlayerEventType;
import eventtypes.SetupEventType;
import eventtypes.TimeEventType;

import model.PlayerModel;

import app.media.MediaInfo;
import app.media.MediaListener;

import app.listeners.OffsetListener;
import app.listeners.LimitListener;
import listeners.PlayerErrorListener;

public final class TimeUpdateTimer implements MediaListener, OffsetListener, LimitListener, PlayerErrorListener
{
    /**
     * Every dispatcher gets the same BoundsItem instance on each tick.
     */
    private final StateEventDispatcher[] listeners;
    public final Handler handler;
    /**
     * One shared instance, so removeCallbacks cancels exactly the posting this timer made.
     */
    public final Runnable pollTask;
    private boolean adBreakActive;
    /**
     * Assigned from outside; pollTime reads it without a null check, so it must be set before
     * polling starts.
     */
    public PlayerModel model;
    
    public TimeUpdateTimer(final Handler handler, final StateEventDispatcher[] listeners, final PlayerEventDispatcher playerEventDispatcher, final PlayerStateEventDispatcher playerStateEventDispatcher, final MediaEventDispatcher mediaEventDispatcher) {
        this.pollTask = new DispatchRunnable(this, 3);
        this.adBreakActive = false;
        this.listeners = listeners;
        this.handler = handler;
        playerEventDispatcher.addListener(AdEventType.AD_BREAK_START, this);
        playerEventDispatcher.addListener(AdEventType.AD_BREAK_END, this);
        playerStateEventDispatcher.addListener(PlayerEventType.ERROR, this);
        mediaEventDispatcher.addListener(SetupEventType.SETUP, this);
    }
    
    @Override
    public final void onOffset(final OffsetItem offsetItem) {
        if (offsetItem.getOffset() == 1) {
            this.adBreakActive = false;
        }
    }
    
    @Override
    public final void onMedia(final MediaInfo mediaInfo) {
        this.adBreakActive = false;
    }
    
    @Override
    public final void onLimit(final LimitItem limitItem) {
        if (limitItem.getLimit() == 1) {
            this.handler.removeCallbacks(this.pollTask);
            this.adBreakActive = true;
        }
    }
    
    public final void pollTime() {
        if (!this.adBreakActive) {
            // Removing before reposting keeps at most one poll queued, even when pollTime is
            // called directly while one is pending.
            this.handler.removeCallbacks(this.pollTask);
            final PlayerModel model = this.model;
            BoundsItem boundsItem;
            // Without a time source no event is sent, but the poll is still rescheduled, so
            // polling goes on until a source appears.
            if (model.timeSource == null) {
                boundsItem = null;
            }
            else {
                double position;
                // Live and DVR streams start from dvrStart instead of the playhead position.
                if (!model.isDvr && !model.isLive) {
                    position = model.timeSource.getPosition();
                }
                else {
                    position = (double)model.dvrStart;
                }
                double duration;
                // Live streams without DVR report a fixed negative duration
                if (model.isLive && !model.isDvr) {
                    duration = -1000.0;
                }
                else if (model.isDvr) {
                    // DVR duration is negated, so 120000 becomes -120000. When dvrStart is
                    // positive, position becomes dvrStart minus that length: with dvrStart 500000
                    // it is 380000, sent as 380.0.
                    duration = model.timeSource.getDuration() * -1L;
                    if (model.dvrStart > 0L) {
                        position = model.dvrStart + duration;
                    }
                }
                else {
                    duration = model.timeSource.getDuration();
                }
                // Both values are divided by 1000, so 45500 becomes 45.5 and the live value -1000
                // becomes -1.0.
                boundsItem = new BoundsItem(model.id, position / 1000.0, duration / 1000.0);
            }
            if (boundsItem != null) {
                for (StateEventDispatcher listener : this.listeners) {
                    listener.postEvent(TimeEventType.TIME, boundsItem);
                }
            }
            // Reposting keeps the loop alive until the ad-break flag is set or the callback is
            // removed.
            this.handler.postDelayed(this.pollTask, 50L);
        }
    }
    
    @Override
    public final void onError(final ErrorItem errorItem) {
        // Cancels only the queued poll and leaves the flag clear, so a later pollTime call
        // restarts the loop.
        this.handler.removeCallbacks(this.pollTask);
    }
}
