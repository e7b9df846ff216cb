package app.ads;

import java.util.List;
import core.Context;

/**
 * Item holding a list of tags.
 */
public class TagListItem extends BaseItem {

    private final List tags;

    public TagListItem(Context context, List tags) {
        super(context);
        this.tags = tags;
    }

    /**
     * Returns the same list instance that was passed in, not a copy.
     */
    public List getTags(){ return tags; }

}
