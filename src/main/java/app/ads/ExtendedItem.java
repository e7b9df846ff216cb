/*
 * Accepts a very long argument list describing an item, yet keeps only the integer id, which getId
 * exposes.
 */
package app.ads;

import java.util.ArrayList;
import feed.Category;
import app.util.Utils;
import core.Context;

public class ExtendedItem extends BaseItem {
    private final int id;
    /**
     * No argument other than context and id is read, so null may be passed for any object argument
     * without error.
     */
    public ExtendedItem(Context context, int id, String cache, String title, String name, String url, String info, int width, int height, int duration, int orientation, String image, int min, Utils lastSearch, String cache2, String placeholder, String smallTitle, String tags, String source, Boolean redirect, int policy, String cacheId, String assetId, Boolean supportPopups, String[] platform, Category category, boolean orientationUnknown, String label, String[] locks, String cacheAttr, ArrayList settings, String ts, String question, String mediaType, String rank, String extra){
        super(context);
        this.id = id;
    }

    public int getId(){ return id; }

}
