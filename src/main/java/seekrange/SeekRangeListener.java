/*
 * Callback that receives each seek-window update as a SeekRangeEvent.
 */
package seekrange;

import app.ads.EventListener;

public interface SeekRangeListener extends EventListener {
    void onSeekRangeUpdated(SeekRangeEvent seekRangeEvent);
}
