/*
 * Subscribes to a window operator's boundary source and turns each boundary signal into innerNext
 * on the main subscriber. The done flag makes the first terminal event final: later items are
 * ignored, later completions are dropped, and later errors go to RxPlugins.onError so they are not
 * lost.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableWindowBoundary$WindowBoundaryMainSubscriber;

public final class WindowBoundarySubscriber<T, B> extends AutoDisposableSubscriber<B> {
    public final FlowableWindowBoundary$WindowBoundaryMainSubscriber<T, B> mainSubscriber;
    public boolean done;

    public WindowBoundarySubscriber(FlowableWindowBoundary$WindowBoundaryMainSubscriber<T, B> mainSubscriber) {
        this.mainSubscriber = mainSubscriber;
    }

    @Override
    public void onNext(B t) {
        // Only the arrival of a boundary item matters; its value is not passed on.
        if (done) {
            return;
        }
        mainSubscriber.innerNext();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxPlugins.onError(t);
            return;
        }
        // done is set before calling innerError, so a reentrant signal during that call finds the
        // subscriber already finished.
        done = true;
        mainSubscriber.innerError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        mainSubscriber.innerComplete();
    }
}
