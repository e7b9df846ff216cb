package engine;

import android.os.SystemClock;

import timing.MediaTimeSource;

/**
 * Stand-in for the native media engine under the web player: no decoding, only a position that
 * advances with the clock (at the playback rate) while playing, and a duration set when an item
 * loads (-1 when unknown or live).
 */
public final class MediaEngine implements MediaTimeSource {
    private long duration = -1L;
    private long position;
    private long playingSince = -1L;
    private float rate = 1f;

    public void load(long durationMs) {
        this.duration = durationMs;
        this.position = 0L;
        this.playingSince = -1L;
    }

    public void play() {
        if (this.playingSince < 0L) {
            this.playingSince = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        this.position = getPosition();
        this.playingSince = -1L;
    }

    public void seekTo(long positionMs) {
        this.position = positionMs;
        if (this.playingSince >= 0L) {
            this.playingSince = SystemClock.uptimeMillis();
        }
    }

    public void setRate(float rate) {
        seekTo(getPosition());
        this.rate = rate;
    }

    @Override
    public long getPosition() {
        long p = this.position;
        if (this.playingSince >= 0L) {
            p += (long) ((SystemClock.uptimeMillis() - this.playingSince) * this.rate);
        }
        return this.duration > 0L ? Math.min(p, this.duration) : p;
    }

    @Override
    public long getDuration() {
        return this.duration;
    }
}
