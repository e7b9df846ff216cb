/*
 * Keeps only its context; the request argument is not stored.
 */
package app.ads;

import core.Context;
import request.Request;

public class RequestItem extends BaseItem {

    public RequestItem(Context context, Request request) {
        super(context);
    }

}
