/*
 * Reports evaluation engine callbacks to analytics and to the debug log. Each string callback
 * sends its message to SensorsTracker under a fixed event key and logs it under tag ClassroomComp.
 * The JSON callback forwards the whole object as a tracked event.
 */
package unnamed;

import android.util.Log;

import com.cyvonex.libraryeva.model.EvaluateParam;

import org.json.JSONObject;

public class EvaluateEngineListener implements EvaluateCallback2 {
    public final AudioRecorder evaluator;

    public EvaluateEngineListener(AudioRecorder que) {
        this.evaluator = que;
    }

    @Override
    public void onError(String message) {
        SensorsTracker.trackQuizMessage("initVoiceService_create_error", message);
        // A null message is logged as an empty string, but the tracker receives it unchanged.
        Log.d("ClassroomComp", "doOnEnginCreateError: " + (message == null ? "": message));
    }

    @Override
    public void onEvaluateFailure(EvaluateParam evaluateParam, String message) {
        SensorsTracker.trackQuizMessage("initVoiceService_success",message);

        Log.d("ClassroomComp", "doOnEnginCreateError: " + (message == null ? "": message));

    }

    @Override
    public void onEvaluateResult(EvaluateParam evaluateParam, String message) {
        SensorsTracker.trackQuizMessage("initVoiceService_error",message);

        Log.d("ClassroomComp", "doOnEvaluateError: " + (message == null ? "": message));

    }

    @Override
    public void onEvaluateJson(EvaluateParam evaluateParam, JSONObject jsonObject) {
        // A null JSON object is neither tracked nor logged.
        if(jsonObject != null) {
            SensorsTracker.trackEvent("track_audio_evaluate_service", jsonObject);
            Log.d("ClassroomComp", "sensorParam" + jsonObject);
        }

    }
}
