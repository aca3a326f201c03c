/*
 * Starts a speech evaluation when an rx Observable is subscribed to, calling ISCPService with the
 * stored param and upload callback. Results reach the subscriber through an EvaluateResultHandler
 * built around this object.
 */
package unnamed;

import com.cyvonex.iscp.engine.internal.ISCPService;
import com.cyvonex.libraryeva.EvaluateService;
import com.cyvonex.libraryeva.exception.EvException;
import com.cyvonex.libraryeva.model.EvaluateParam;

import rx.Observable;
import rx.Subscriber;

public class EvaluateOnSubscribe implements Observable.OnSubscribe<EvaluateResult> {
    public final SpeechEvaluator2 owner;
    public final EvaluateParam param;
    public final UploadCallback listener;

    public EvaluateOnSubscribe(SpeechEvaluator2 evaluator2, EvaluateParam param, UploadCallback callback) {
        owner = evaluator2;
        this.param = param;
        this.listener = callback;
    }

    @Override
    public void call(Subscriber<? super EvaluateResult> subscriber) {
        // Stored on the evaluator first so the result handler and the error path below both reach
        // the same subscriber.
        owner.subscriber = subscriber;
        if (owner.param == null) {
            owner.subscriber.onError(new EvException(-1008, "the EvaluateParam is null"));
            return;
        }
        ISCPService.getInstance().evaluate(EvaluateService.mAppContext, param, new EvaluateResultHandler(this), listener);
    }
}
