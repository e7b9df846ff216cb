/*
 * BaseItem that carries just a Context; MediaListener.onMedia receives it.
 */
package app.media;

import app.ads.BaseItem;

import core.Context;

public class MediaInfo extends BaseItem {

    public MediaInfo(Context context) {
        super(context);
    }

}
