/*
 * Event item that hands seek-range listeners the new seek window, with the context passed to
 * BaseItem.
 */
package seekrange;

import app.ads.BaseItem;

import core.Context;

import seekwindow.SeekWindow;

public class SeekRangeEvent extends BaseItem {

    public final SeekWindow seekWindow;

    public SeekRangeEvent(Context context, SeekWindow seekWindow) {
        super(context);
        this.seekWindow = seekWindow;
    }

}
