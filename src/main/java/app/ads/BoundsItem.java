/*
 * Stores a min and a max double exactly as passed, with no ordering check between them, exposed
 * through two getters.
 */
package app.ads;

import core.Context;

/**
 * Item carrying a minimum and a maximum value.
 */
public class BoundsItem extends BaseItem {

    private final double minValue;
    private final double maxValue;

    public BoundsItem(Context context, double min, double max){
        super(context);
        this.minValue = min;
        this.maxValue = max;
    }

    public double getMaxValue(){ return maxValue; }
    public double getMinValue(){ return minValue; }

}
