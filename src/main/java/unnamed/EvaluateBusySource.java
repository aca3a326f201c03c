/*
 * Subscription source for a busy engine. It fails each subscriber at once with an ERROR_STATUS
 * EvException and emits no result. The owner is kept but not read.
 */
package unnamed;

import com.cyvonex.libraryeva.exception.EvException;
import com.cyvonex.libraryeva.model.EvError;

import rx.Observable;
import rx.Subscriber;

/**
 * The stream a busy engine gives: a status error at once.
 */
public class EvaluateBusySource implements Observable.OnSubscribe<EvaluateResult> {

    public final EvaluateManager owner;

    public EvaluateBusySource(EvaluateManager owner) {
        this.owner = owner;
    }

    @Override
    public void call(Subscriber<? super EvaluateResult> subscriber) {
        subscriber.onError(new EvException(EvError.ERROR_STATUS, "the engine is evaluating"));
    }
}
