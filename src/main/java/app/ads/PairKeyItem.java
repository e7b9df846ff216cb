/*
 * Pairs a string key with an int count, both stored as given; a null key is kept as null.
 */
package app.ads;

import core.Context;

/**
 * Item carrying a key and a count.
 */
public class PairKeyItem extends BaseItem {

    private final String key;
    private final int count;

    public PairKeyItem(Context context, String key, int count) {
        super(context);
        this.key = key;
        this.count = count;
    }

    public int getCount(){ return count; }
    public String getKey(){ return key; }

}
