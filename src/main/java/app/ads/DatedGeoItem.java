/*
 * GeoItem subclass that adds a date and reports kind 3.
 */
package app.ads;

import java.util.Date;
import core.Context;

/**
 * Geo item with a date.
 */
public class DatedGeoItem extends GeoItem {

    private final Date date;

    public DatedGeoItem(Context context, String name, double latitude, double longitude, Date date){
        super(context, name, latitude, longitude);
        this.date = date;
    }

    /**
     * The overridden kind sets it apart from GeoItem (1) and DetailedItem (2).
     */
    @Override
    public int getKind(){ return 3; }
    public Date getDate(){ return date; }

}
