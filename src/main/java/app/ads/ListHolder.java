/*
 * Holds a list in a package-visible, non-final field.
 */
package app.ads;

import java.util.List;
import core.Context;

public class ListHolder extends BaseItem {
    List list;
    public ListHolder(Context context, List list) {
        super(context);
        this.list = list;
    }

}
