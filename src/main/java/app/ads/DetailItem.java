/*
 * Keeps, from a long descriptor argument list, only the id, name, type string, title, width,
 * height, tag list and optional maximum count; every other argument reaches no field.
 */
package app.ads;

import java.util.List;
import feed.Category;
import core.Context;
import policy.Policy;

public class DetailItem extends BaseItem {

    private final int id;
    private final String name;
    private final List tags;
    private final String url;
    private final String title;
    private final int width;
    private final int height;
    /**
     * Boxed Integer, so a null maximum count is stored and returned by getMaxCount as null.
     */
    private final Integer maxCount;

    public DetailItem(Context context, int id, String assetId, String platform, String bundleId, String name, int version,
                      String type, String cacheId, Category category, String title, String description, String youth,
                      Policy policy, String privacyPolicy, String age, Boolean orientation, String[] locks,
                      Boolean redirect, String[] settings, String media, String video, int width, int height,
                      List tags, Integer maxCount){
        super(context);
        this.id = id;
        this.name = name;
        // The url field takes the type argument, as the constructor has no url parameter.
        this.url = type;
        this.title = title;
        this.width = width;
        this.height = height;
        // The list is stored by reference, so later changes to it show through getTags.
        this.tags = tags;
        this.maxCount = maxCount;
    }

    public int getId() { return id; }
    public List getTags() { return tags; }
    public String getName(){ return name; }
    public int getWidth(){ return width; }
    public int getHeight(){ return height; }
    public Integer getMaxCount(){ return maxCount; }

}
