/*
 * BaseItem subtype holding nothing beyond the context.
 */
package app.ads;

import core.Context;

public class StubItem extends BaseItem {

    public StubItem(Context context) {
        super(context);
    }

}
