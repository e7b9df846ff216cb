/*
 * Constructs an item that, when the JSON has an "adschedule" key, runs the converter on it and
 * casts the result to the nested AdSchedule type.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.Converter;
import app.util.Utils;
import core.Context;

/**
 * Item that converts an ad schedule from the given JSON when it has one.
 */
public class AdScheduleItem extends BaseItem {

    public AdScheduleItem(Context context, int adPriority, JSONObject dogInfo, String dogAdType, String male, int dogHeight,
                          int failedAdPriority, String failedDogAdType, int adScheduleRequestCode, int currentDogIndex, String currentDogImageUrl,
                          String currentDogId, int currentAdScheduleRequestCode, String currentDogFats, String currentDogCopy, Converter converter){
        super(context);
        // Skips conversion for null JSON or for JSON lacking the schedule key.
        if (dogInfo != null && dogInfo.has("adschedule")){
            try {
                AdSchedule schedule = (AdSchedule) converter.convert(dogInfo);
            } catch (JSONException e){
                // A JSONException from conversion is printed, and construction still completes.
                e.printStackTrace();
            }
        }
    }

    public class AdSchedule extends Utils {

    }

}
