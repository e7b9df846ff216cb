/*
 * Holds a list reference in a private, non-final field.
 */
package app.ads;

import java.util.List;
import core.Context;

/**
 * Item holding a list.
 */
public class PoolItem extends BaseItem {

    private List list;

    public PoolItem(Context context, List list) {
        super(context);
        this.list = list;
    }

}
