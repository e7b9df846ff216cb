/*
 * Takes a latitude and a longitude but keeps only the longitude as its value.
 */
package app.ads;

import core.Context;

public class CoordinateItem extends BaseItem {

    private final double value;

    public CoordinateItem(Context context, double lat, double lng) {
        super(context);
        this.value = lng;
    }

    public double getValue(){ return value; }

}
