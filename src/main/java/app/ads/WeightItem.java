/*
 * Holds a double weight set once in the constructor and returned by getWeight.
 */
package app.ads;

import core.Context;

/**
 * Item carrying a weight value.
 */
public class WeightItem extends BaseItem {

    private final double weight;

    public WeightItem(Context context, double weight) {
        super(context);
        this.weight = weight;
    }

    public double getWeight(){ return weight; }

}
