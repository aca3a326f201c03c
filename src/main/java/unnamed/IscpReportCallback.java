/*
 * Handles the outcome of an upload for an ISCPEngine. On success it takes the URL stored under key
 * and writes it as audioUrl into the "view" object of dataObject. It sends the rewritten JSON
 * through sendReportData and then notifies the upload result. reportData is sent unchanged when
 * dataObject is null or the edit fails. On failure it logs, reports a trigger and raises engine
 * error -1000.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.cyvonex.iscp.engine.internal.ISCPEngine;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IscpReportCallback implements UploadCallback2<Map<String, String>> {
    public final ISCPEngine engine;
    public final String key;
    public final String reportData;
    public final JSONObject dataObject;
    public final UploadCallback callback;

    public IscpReportCallback(ISCPEngine engine, String key, String rData, JSONObject dataObject, UploadCallback callback) {
        this.engine = engine;
        this.key = key;
        this.reportData = rData;
        this.dataObject = dataObject;
        this.callback = callback;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onSuccess(Map<String, String> data) {
        String audioUrl = data.get(key);
        String newData = reportData;
        if (dataObject != null) {
            try {
                // getJSONObject throws JSONException when "view" is absent. newData then stays as
                // reportData, while dataObject keeps any change already made to it.
                dataObject.getJSONObject("view").put("audioUrl", audioUrl);
                newData = dataObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.info("com.cyvonex.iscp.engine.internal.ISCPEngine", "IscpReporter success,newData is " + newData);
        ISCPEngine.sendReportData(engine, newData, key);
        if (data != null) {
            ISCPEngine.notifyUploadResult(engine, callback, data.get(key));
        }
    }

    @Override
    public void onFail() {
        Logger.error("com.cyvonex.iscp.engine.internal.ISCPEngine", "IscpReporter fail, report fail");
        EvaluateReporter.reportTrigger(ISCPEngine.getParam(engine), "iscp_error", "report fail");
        ISCPEngine.notifyError(engine, -1000, "upload to cdn fail", true);
    }
}
