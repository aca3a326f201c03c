/*
 * Holds one process-wide ITracker in a static field and forwards track events to it, silently
 * dropping them while none is set.
 */
package com.cyvonex.sdk.ppt.tracker;

import org.json.JSONObject;

public class Tracker {

    public static ITracker tracker;

    public static void setTracker(ITracker tracker) {
        Tracker.tracker = tracker;
    }

    public static void track(JSONObject jsonObject) {
        if (tracker != null) {
            tracker.onTrack(jsonObject);
        }

    }
}
