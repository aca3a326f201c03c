package unnamed;

import com.cyvonex.libraryeva.model.EvaluateParam;

import org.json.JSONObject;

/**
 * Receives the outcomes of an evaluation request: a result code or JSON body on success, a failure
 * code, or a plain error message.
 */
public interface EvaluateCallback2 {
    void onEvaluateResult(EvaluateParam evaluateParam, String evaluateCode);
    void onEvaluateJson(EvaluateParam evaluateParam, JSONObject json);
    void onError(String error);
    void onEvaluateFailure(EvaluateParam evaluateParam, String errorCode);
}
