/*
 * Stores a position index with a latitude and longitude pair; the constructor's position argument
 * becomes the value getIndex returns.
 */
package app.ads;

import core.Context;

/**
 * Item carrying an index and a position.
 */
public class PositionItem extends BaseItem {

    private final int index;
    private final double lng;
    private final double lat;

    public PositionItem(Context context, int position, double lat, double lng) {
        super(context);
        this.index = position;
        this.lng = lng;
        this.lat = lat;
    }

    public int getIndex(){ return index; }
    public double getLng(){ return lng; }
    public double getLat(){ return lat; }

}
