package unnamed;

import com.cyvonex.iscp.engine.internal.ISCPService;
import com.cyvonex.libraryeva.model.EvMessageType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards engine callbacks to the owning task's engine as EvaluateResult messages.
 */
public class EvaluateResultHandler implements ISCPService.EvaluateCallback {

  public final EvaluateTask owner;
  public EvaluateResultHandler(EvaluateTask task) {
    this.owner = task;
  }

  @Override public void onError(int code, String info) {
    EvaluateEngine.notifyError(owner.engine, code, info);
  }

  @Override public void onRecordStart() {
    EvaluateEngine.dispatchResult(owner.engine, new EvaluateResult(EvMessageType.started));
  }

  @Override public void onRecordStop() {
    EvaluateEngine.dispatchResult(owner.engine, new EvaluateResult(EvMessageType.stoped));
  }

  @Override
  public void onResult(String input, String sourceType) {
    // If the JSON fails to parse, result stays null and setParam below throws.
    EvaluateResult result = null;
    try {
      result = new EvaluateResult(EvMessageType.result,
          EvaluateEngine.parseResult(this.owner.engine, new JSONObject(input), sourceType));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    result.setParam(EvaluateEngine.getParam(this.owner.engine));
    EvaluateEngine.dispatchResult(this.owner.engine, result);
    // Finishes the evaluation only after the result has been sent.
    EvaluateEngine.finishEvaluate(this.owner.engine);
  }

  @Override public void onVolume(float volume) {
    Logger.d("com.cyvonex.iscp.engine.CyvonexEngine", "volume" + volume);
    // Volume goes straight to the emitter and is dropped while none is set.
    if (EvaluateEngine.getEmitter(owner.engine) != null) {
      EvaluateResult result = new EvaluateResult(EvMessageType.volume, volume);
      result.setParam(EvaluateEngine.getParam(this.owner.engine));
      EvaluateEngine.getEmitter(owner.engine).onNext(result);
    }
  }
}
