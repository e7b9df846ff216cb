package app.ads;

import java.util.List;
import core.Context;

/**
 * Item holding a list of items and a size.
 */
public class BatchItem extends BaseItem {

    private final List items;
    private final int size;

    /**
     * size is not checked against the list's length; both are stored as given.
     */
    public BatchItem(Context context, List items, int size){
        super(context);
        this.items = items;
        this.size = size;
    }

    public List getItems(){ return items; }
    public int getSize(){ return size; }

}
