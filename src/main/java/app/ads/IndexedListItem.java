/*
 * Pairs a list with an int index stored as given; nothing checks that the index falls within the
 * list's bounds.
 */
package app.ads;

import java.util.List;
import core.Context;

/**
 * Item carrying a list and an index.
 */
public class IndexedListItem extends BaseItem {

    private final List list;
    private final int index;

    public IndexedListItem(Context context, List list, int index){
        super(context);
        this.list = list;
        this.index = index;
    }

    public int getIndex(){ return index; }
    public List getList(){ return list; }

}
