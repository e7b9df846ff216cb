package app.ads;

import java.util.List;
import core.Context;

/**
 * Item holding a list; the name is not kept.
 */
public class NamedListItem extends BaseItem {

    /**
     * Kept by reference, so later changes to the caller's list show here.
     */
    private final List list;

    public NamedListItem(Context context, String name, List list){
        super(context);
        this.list = list;
    }

}
