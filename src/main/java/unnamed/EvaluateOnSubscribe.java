package unnamed;

import com.cyvonex.iscp.engine.internal.ISCPService;
import com.cyvonex.libraryeva.EvaluateService;
import com.cyvonex.libraryeva.exception.EvException;
import com.cyvonex.libraryeva.model.EvaluateParam;

public class EvaluateOnSubscribe implements RxObservable.Source<EvaluateResult> {
    public final SpeechEvaluator2 owner;
    public final EvaluateParam param;
    public final UploadCallback listener;

    public EvaluateOnSubscribe(SpeechEvaluator2 evaluator2, EvaluateParam param, UploadCallback callback) {
        owner = evaluator2;
        this.param = param;
        this.listener = callback;
    }

    @Override
    public void call(Subscriber2<? super EvaluateResult> subscriber) {
        SpeechEvaluator2.setSubscriber(owner, subscriber);
        if (SpeechEvaluator2.getParam(owner) == null) {
            SpeechEvaluator2.getSubscriber(owner).onError(new EvException(-1008, "the EvaluateParam is null"));
            return;
        }
        ISCPService.getInstance().evaluate(EvaluateService.mAppContext, param, new EvaluateResultHandler(this), listener);
    }
}
