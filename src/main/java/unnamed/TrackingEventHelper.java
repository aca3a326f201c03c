package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Sets properties on the profile of the user analytics was just logged in as.
 */
public final class TrackingEventHelper {

    /**
     * Sets profile properties, overwriting earlier values; no event is recorded.
     */
    public static void track(JSONObject properties) {
        SensorsDataAPI.sharedInstance().profileSet(properties);
    }
}
