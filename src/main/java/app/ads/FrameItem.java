/*
 * Keeps only its context; size, border and color are not stored.
 */
package app.ads;

import core.Context;

public class FrameItem extends BaseItem {

    public FrameItem(Context context, int width, int height, String border, String color) {
        super(context);
    }

}
