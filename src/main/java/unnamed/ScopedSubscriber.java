/*
 * Ends the scope of an AutoDisposingSubscriberImpl. Completion marks its scope disposable as
 * disposed and cancels the main subscription. An error marks it disposed and forwards the error to
 * the delegate.
 */
package unnamed;

import com.uber.autodispose.AutoDisposableHelper;
import com.uber.autodispose.AutoDisposingSubscriberImpl;
import com.uber.autodispose.AutoSubscriptionHelper;

public class ScopedSubscriber extends wO {

    public final AutoDisposingSubscriberImpl delegate;

    public ScopedSubscriber(AutoDisposingSubscriberImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onComplete() {
        delegate.scopeDisposable.lazySet(AutoDisposableHelper.DISPOSED);
        AutoSubscriptionHelper.cancel(delegate.mainSubscription);
    }


    @Override
    public void onError(Throwable t) {
        delegate.scopeDisposable.lazySet(AutoDisposableHelper.DISPOSED);
        delegate.onError(t);
    }

}
