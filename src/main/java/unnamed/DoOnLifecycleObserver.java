/*
 * Wraps a downstream Observer so side effects run when a subscription starts and when it is
 * cancelled, while items and terminal events pass through. The upstream field doubles as the
 * terminal state. Once it holds DISPOSED, after an error, a completion, a disposal or a failed
 * subscribe callback, later completions are dropped and later errors go to the global error hook.
 * The dispose action cannot run twice.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Calls a consumer with the Disposable sent through the onSubscribe and
 * calls an Action when the child cancels the sequence.
 *
 * @param <T> the value type
 */
public final class DoOnLifecycleObserver<T> implements Observer<T>, Disposable {

    public final Observer<? super T> downstream;

    public final Consumer<? super Disposable> onSubscribeAction;

    public final Action onDisposeAction;

    public Disposable upstream;

    public DoOnLifecycleObserver(Observer<? super T> downstream,
                                 Consumer<? super Disposable> onSubscribeAction, Action onDisposeAction) {
        this.downstream = downstream;
        this.onSubscribeAction = onSubscribeAction;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public void onSubscribe(Disposable s) {
        try {
            onSubscribeAction.accept(s);
        } catch (Throwable e) {
            // Fatal errors are rethrown. Otherwise the upstream is cancelled and marked DISPOSED,
            // and downstream gets an empty disposable followed by the error, so it never sees the
            // real upstream.
            Exceptions.throwIfFatal(e);
            s.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(e, downstream);
            return;
        }

        // The subscribe action runs before this check, so it also receives a duplicate Disposable
        // that validate then rejects.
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
        // goes to RxJavaPlugins.onError.
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(t);
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        // The state switches to DISPOSED before the action runs, so a re-entrant dispose from
        // inside the action does nothing. An action failure goes to the global hook, and the
        // upstream is still disposed.
        Disposable s = upstream;
        if (s != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            try {
                onDisposeAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
            s.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
