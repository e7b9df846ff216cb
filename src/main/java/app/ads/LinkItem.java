/*
 * Keeps only its context; text and url are discarded.
 */
package app.ads;

import core.Context;

public class LinkItem extends BaseItem {

    public LinkItem(Context context, String text, String url) {
        super(context);
    }

}
