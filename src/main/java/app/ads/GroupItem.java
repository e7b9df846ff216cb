/*
 * Holds a list reference; the group and sub-group names are accepted but not stored.
 */
package app.ads;

import java.util.List;
import core.Context;

/**
 * Item holding a list.
 */
public class GroupItem extends BaseItem {

    private final List list;

    public GroupItem(Context context, String group, String subGroup, List list) {
        super(context);
        this.list = list;
    }

}
