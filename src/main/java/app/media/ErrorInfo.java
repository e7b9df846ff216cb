/*
 * BaseItem that holds only a Context; ErrorListener.onError receives it.
 */
package app.media;

import app.ads.BaseItem;

import core.Context;

public class ErrorInfo extends BaseItem {

    public ErrorInfo(Context context) {
        super(context);
    }

}
