/*
 * Implements the share tracking hooks. It sends a Sensors event, share_track_trigger or
 * share_track_click, with the five element fields as JSON properties. It then calls
 * onTrackContinue on the given callback; onTrackFailed is never called from here, so tracking does
 * not hold back a share's end.
 */
package unnamed;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's TrackListener: records a tracked share's click or trigger through Sensors analytics,
 * then lets the share go on.
 */
public class ShareTrackListener implements ShareUtils.TrackListener {

    @Override
    public void onTrigger(Activity activity, String elementTypeTrigger, String pages, String module,
                          String typeClick, String elementName, ShareUtils.ShareCallback label) {
        track("share_track_trigger", elementTypeTrigger, pages, module, typeClick, elementName);
        label.onTrackContinue();
    }

    @Override
    public void onClick(Activity activity, String elementTypeClick, String pages, String module,
                        String typeClick, String elementName, ShareUtils.ShareCallback label) {
        track("share_track_click", elementTypeClick, pages, module, typeClick, elementName);
        label.onTrackContinue();
    }

    private static void track(String action, String elementType, String pages, String module,
                              String typeClick, String elementName) {
        // With literal names and string values, put does not throw here, and a null value just
        // leaves its key out of the event.
        JSONObject object = new JSONObject();
        try {
            object.put("element_type", elementType);
            object.put("pages", pages);
            object.put("module", module);
            object.put("type_click", typeClick);
            object.put("element_name", elementName);
        } catch (JSONException e) {
        }
        // The event goes out with whatever keys were set, even if the catch above was reached.
        SensorsTracker.trackEvent(action, object);
    }
}
