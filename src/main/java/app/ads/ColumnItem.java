package app.ads;

import java.util.List;
import core.Context;

/**
 * Item holding a list of columns.
 */
public class ColumnItem extends BaseItem {

    /**
     * This is the same list as the columns argument; it is not copied.
     */
    private final List list;

    public ColumnItem(Context context, int column, List columns, String title) {
        super(context);
        this.list = columns;
    }

}
