/*
 * GeoItem subclass that adds a detail map, a label, an expiry date and a rate, all stored as
 * given, and reports kind 2.
 */
package app.ads;

import java.util.Date;
import java.util.Map;
import core.Context;

/**
 * Geo item with a map of details, a label, an expiry date and a rate.
 */
public class DetailedItem extends GeoItem {

    private final Map details;
    private final String label;
    private final Date expiry;
    private final double rate;

    /**
     * The details map comes before name here, unlike the argument order of GeoItem's constructor.
     */
    public DetailedItem(Context context, Map details, String name, double lat, double lng, String label, Date expiry, double rate){
        super(context, name, lat, lng);
        this.details = details;
        this.label = label;
        this.expiry = expiry;
        this.rate = rate;
    }

    /**
     * Kind 2 sets it apart from GeoItem's 1 and DatedGeoItem's 3.
     */
    @Override
    public int getKind(){ return 2; }
    public Map getDetails(){ return details; }
    public double getRate(){ return rate; }
    public String getLabel(){ return label; }
    public Date getExpiry(){ return expiry; }

}
