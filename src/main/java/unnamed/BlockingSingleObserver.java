/*
 * Turns a Single, Completable or Maybe into a blocking result: each terminal callback stores its
 * outcome and counts the latch down from one, and blockingGet waits on that latch, then returns
 * the value or rethrows the error. A Completable or an empty Maybe ends through onComplete and so
 * yields null.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.BlockingHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

public final class BlockingSingleObserver<T> extends CountDownLatch
        implements SingleObserver<T>, CompletableObserver, MaybeObserver<T> {

    public T value;
    public Throwable error;

    public Disposable upstream;

    public volatile boolean disposed;

    public BlockingSingleObserver() {
        super(1);
    }

    /**
     * Blocks the current thread until a value, an error or completion arrives.
     * @return the value
     */
    public T blockingGet() {
        if (getCount() != 0) {
            try {
                // Throws if RxJavaPlugins forbids blocking on the current thread, before any
                // waiting starts.
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException ex) {
                // On interrupt the upstream is disposed before the wrapped exception is thrown, so
                // the source stops working for a caller that gave up.
                dispose();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }

        Throwable e = error;
        if (e != null) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        return value;
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
        // Covers a dispose call that arrived before the subscription did.
        if (disposed) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
        countDown();
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        countDown();
    }
    @Override
    public void onComplete() {
        countDown();
    }

    public void dispose() {
        disposed = true;
        Disposable d = upstream;
        if (d != null) {
            d.dispose();
        }
    }
}
