/*
 * Keeps only its context; all window arguments are discarded.
 */
package app.ads;

import core.Context;

public class WindowItem extends BaseItem {

    public WindowItem(Context context, String start, int first, int last, String states, int views) {
        super(context);
    }

}
