/*
 * Final class holding an int start and end plus a Bounds span, all stored as given; nothing checks
 * that start precedes end.
 */
package app.ads;

import bounds.Bounds;
import core.Context;

/**
 * Item carrying a start, an end and a span.
 */
public final class TimeRangeItem extends BaseItem {

    private final int start;
    private final int end;
    private final Bounds span;

    /**
     * A null span is stored as null and returned by getSpan.
     */
    public TimeRangeItem(Context context, int start, int end, Bounds span){
        super(context);
        this.start = start;
        this.end = end;
        this.span = span;
    }

    public final int getStart(){ return start; }
    public final Bounds getSpan(){ return span; }
    public final int getEnd(){ return end; }

}
