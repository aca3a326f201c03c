/*
 * Receives the evaluation engine's callbacks for a TV page. Recording start and stop are only
 * logged, and volume is ignored. Either a result or an error becomes a JSON object. send stores
 * that JSON as a string in the module's speechResult and posts it on the default EventBus as a
 * "speechResult" TaskInfo, with the JSON as its extras.
 */
package unnamed;

import com.cyvonex.fengxiao.app.H5AndNative.TVSpeechevaModule;
import com.cyvonex.libraryeva.listener.EvaluateCallback;
import com.cyvonex.libraryeva.model.EvError;
import com.cyvonex.libraryeva.model.EvResult;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a TV page's evaluation to the page: the score and the audio's URL, or the error, go out as
 * the "speechResult" task that the TV room sends on to its page.
 */
public class SpeechSuccessCallback implements EvaluateCallback {
    public final TVSpeechevaModule module;

    public SpeechSuccessCallback(TVSpeechevaModule module) {
        this.module = module;
    }

    @Override
    public void onRecordStart() {
        Logger2.logInfo("TVSpeechevaModule onRecordStart");
    }

    @Override
    public void onRecordStop() {
        Logger2.logInfo("TVSpeechevaModule onRecordStop");
    }

    @Override
    public void onVolume(float volume) {
    }

    @Override
    public void onResult(EvResult result) {
        JSONObject json = new JSONObject();
        try {
            // A null result still reaches the page, as score 0 with an empty url.
            json.put("score", result == null ? 0 : result.getScore());
            json.put("url", result == null || result.getAudioUrl() == null ? "" : result.getAudioUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(json);
    }

    @Override
    public void onError(EvError error) {
        JSONObject json = new JSONObject();
        try {
            // error is read without a null check.
            json.put("code", error.getCode());
            json.put("message", error.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(json);
    }

    private void send(JSONObject json) {
        // The string is kept on the module before the event goes out, so the latest outcome stays
        // readable there.
        module.speechResult = json.toString();
        Logger2.logInfo("TVSpeechevaModule result:" + module.speechResult);
        TaskInfo task = new TaskInfo("speechResult");
        task.setExtras(json);
        EventBus.getDefault().post(task);
    }
}
