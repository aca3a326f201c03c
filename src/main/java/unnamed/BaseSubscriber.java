package unnamed;

import io.reactivex.observers.DisposableObserver;

/**
 * Plain disposable observer of the app's Retrofit streams; subclasses handle what they need.
 */
public class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // Every failed request is logged here unless a subclass overrides onError.
        Logger.error(e, "request failed");
    }

    @Override
    public void onComplete() {
    }
}
