package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Calls a consumer with the Disposable sent through the onSubscribe and
 * calls an Action when the child cancels the sequence.
 *
 * @param <T> the value type
 */
public final class DoOnLifecycleObserver<T> implements FK<T>, RK {

    public final FK<? super T> downstream;

    public final aL<? super RK> onSubscribeAction;

    public final VK onDisposeAction;

    public RK upstream;

    public DoOnLifecycleObserver(FK<? super T> downstream,
                                 aL<? super RK> onSubscribeAction, VK onDisposeAction) {
        this.downstream = downstream;
        this.onSubscribeAction = onSubscribeAction;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public void onSubscribe(RK s) {
        // If the callback throws, upstream is disposed and downstream still gets onSubscribe, then
        // the error, through EmptyDisposable.
        try {
            onSubscribeAction.accept(s);
        } catch (Throwable e) {
            TK.b(e);
            s.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(e, downstream);
            return;
        }

        // validate rejects a second onSubscribe.
        if (DisposableHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        // Terminal events reach downstream at most once; an error after disposal or termination
        // goes to DO.b.
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(t);
        } else {
            DO.b(t);
        }
    }

    @Override
    public void onComplete() {
        // A completion after disposal or termination is dropped.
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        RK s = upstream;
        // The state becomes DISPOSED before the action runs, so the action runs at most once; an
        // action failure does not stop upstream disposal.
        if (s != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            try {
                onDisposeAction.run();
            } catch (Throwable e) {
                TK.b(e);
                DO.b(e);
            }
            s.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
