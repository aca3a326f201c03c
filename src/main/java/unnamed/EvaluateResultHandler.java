/*
 * Adapts the ISCP engine's evaluation callbacks to the owner reached through owner.owner. Record
 * start and stop become started and stoped results, and errors pass straight through. Volume
 * levels go to the subscriber tagged with the current param. A final JSON result is parsed, tagged
 * and delivered, then the owner is completed.
 */
package unnamed;

import com.cyvonex.iscp.engine.internal.ISCPService;
import com.cyvonex.libraryeva.model.EvMessageType;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateResultHandler implements ISCPService.EvaluateCallback {

  public final EvaluateOnSubscribe owner;
  public EvaluateResultHandler(EvaluateOnSubscribe task) {
    this.owner = task;
  }

  @Override public void onError(int code, String info) {
    owner.owner.onError(code, info);
  }

  @Override public void onRecordStart() {
    owner.owner.onResult(new EvaluateResult(EvMessageType.started));
  }

  @Override public void onRecordStop() {
    owner.owner.onResult(new EvaluateResult(EvMessageType.stoped));
  }

  @Override
  public void onResult(String input, String sourceType) {
    // If the JSON fails to parse, result stays null and no result is sent.
    EvaluateResult result = null;
    try {
      result = new EvaluateResult(EvMessageType.result,
          this.owner.owner.parseResult(new JSONObject(input), sourceType));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (result != null) {
      result.setParam(this.owner.owner.param);
      this.owner.owner.onResult(result);
    }
    // complete runs even when parsing failed, so the stream still ends after a bad result.
    this.owner.owner.complete();
  }

  @Override public void onVolume(float volume) {
    Logger.d("com.cyvonex.iscp.engine.CyvonexEngine", "volume" + volume);
    // Volume goes straight to the subscriber rather than through the owner's onResult, and is
    // skipped while the subscriber is null.
    if (owner.owner.subscriber != null) {
      EvaluateResult result = new EvaluateResult(EvMessageType.volume, volume);
      result.setParam(this.owner.owner.param);
      owner.owner.subscriber.onNext(result);
    }
  }
}
