/*
 * Holds an int step fixed at construction and read through getStep.
 */
package app.ads;

import core.Context;

/**
 * Item carrying a step.
 */
public class StepItem extends BaseItem {

    private final int step;

    public StepItem(Context context, int step) {
        super(context);
        this.step = step;
    }

    public int getStep(){ return step; }

}
