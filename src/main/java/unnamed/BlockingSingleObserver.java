package unnamed;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

public final class BlockingSingleObserver<T> extends CountDownLatch
        implements RxSingleObserver<T>, Stateful, RxMaybeObserver<T> {

    public T value;
    public Throwable error;

    public RxDisposable upstream;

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
                BlockingGuard.verifyNonBlocking();
                await();
            } catch (InterruptedException ex) {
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
    public void onSubscribe(RxDisposable d) {
        upstream = d;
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
        RxDisposable d = upstream;
        if (d != null) {
            d.dispose();
        }
    }
}
