/*
 * Stores a name with latitude and longitude doubles and reports kind 1, which the subclasses
 * DetailedItem and DatedGeoItem override.
 */
package app.ads;

import core.Context;

/**
 * Item with a name, latitude and longitude.
 */
public class GeoItem extends BaseItem {

    private final String name;
    private final double latitude;
    private final double longitude;

    /**
     * Coordinates are stored unchecked, so an out-of-range value such as latitude 120 passes
     * through.
     */
    public GeoItem(Context context, String name, double latitude, double longitude){
        super(context);
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLongitude(){ return longitude; }
    public int getKind(){ return 1; }
    public String getName(){ return name; }
    public double getLatitude(){ return latitude; }

}
