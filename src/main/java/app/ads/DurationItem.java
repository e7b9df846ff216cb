/*
 * Holds an int duration set once in the constructor and read through getDuration.
 */
package app.ads;

import core.Context;

/**
 * Item carrying a duration.
 */
public class DurationItem extends BaseItem {

    private final int duration;

    public DurationItem(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    public int getDuration(){ return duration; }

}
