/*
 * Stores only width and height as doubles; the bar value and the colors are accepted but not kept.
 */
package app.ads;

import core.Context;

/**
 * Item carrying a width and a height.
 */
public class RectItem extends BaseItem {

    private final double width;
    private final double height;

    /**
     * Width and height sit between unrelated arguments, so call sites must keep the positions
     * straight.
     */
    public RectItem(
            Context context, int barValue, String onColor, double width,
            double height, int topFrameColor, String offColor
    ) {
        super(context);
        this.width = width;
        this.height = height;
    }

    public double getWidth(){ return width; }
    public double getHeight(){ return height; }

}
