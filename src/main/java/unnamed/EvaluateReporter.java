/*
 * Builds small JSON event records about the evaluation engine and hands them to one static
 * EvaluateCallback2 sink. Every method does nothing while reporter is null, so events raised
 * before it is set are lost. Only reportTrigger passes an EvaluateParam. The other reports pass
 * null and are told apart by their trigger_id.
 */
package unnamed;

import com.cyvonex.libraryeva.model.EvaluateParam;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateReporter {

    /**
     * Shared by all callers; whoever assigns it receives every later report, and setting it to
     * null turns reporting off.
     */
    public static EvaluateCallback2 reporter;

    public static void reportTrigger(EvaluateParam param, String type, String desc) {
        if (reporter != null) {
            JSONObject mObject = new JSONObject();
            try {
                mObject.put("trigger_id", type);
                mObject.put("description", desc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is sent even if a put threw, so it may lack keys.
            reporter.onEvaluateJson(param, mObject);
        }
    }

    public static void reportStatus(String status, String description) {
        if (reporter != null) {
            JSONObject mObject = new JSONObject();
            try {
                mObject.put("trigger_id", "iscp_status");
                // Here description carries the status, and the free text goes in
                // app_status_description. In reportTrigger, description holds the text itself.
                mObject.put("description", status);
                mObject.put("app_status_description", description);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            reporter.onEvaluateJson(null, mObject);
        }
    }

    public static void reportError(String status, String description) {
        if (reporter != null) {
            JSONObject mObject = new JSONObject();
            try {
                mObject.put("trigger_id", "iscp_error");
                mObject.put("description", status);
                mObject.put("app_status_description", description);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            reporter.onEvaluateJson(null, mObject);
        }
    }

    public static void reportResponseTime(long time, String description) {
        if (reporter != null) {
            JSONObject mObject = new JSONObject();
            try {
                mObject.put("trigger_id", "iscp_response_time");
                // timeslot is the caller's long value unchanged; no unit is applied here.
                mObject.put("timeslot", time);
                mObject.put("app_status_description", description);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            reporter.onEvaluateJson(null, mObject);
        }
    }

    public static void reportVoiceEngine(String type, long time, String description) {
        if (reporter != null) {
            JSONObject mObject = new JSONObject();
            try {
                // The trigger id is built from the type, e.g. type "init" gives
                // "voice_engine_init".
                mObject.put("trigger_id", "voice_engine_" + type);
                mObject.put("timeslot", time);
                mObject.put("app_status_description", description);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            reporter.onEvaluateJson(null, mObject);
        }
    }
}
