/*
 * Stores only the int type; the url and name arguments are dropped.
 */
package app.ads;

import core.Context;

/**
 * Item carrying a type.
 */
public class TypedItem extends BaseItem {

    private final int type;

    public TypedItem(Context context, int type, String url, String name) {
        super(context);
        this.type = type;
    }

    public int getType(){ return type; }

}
