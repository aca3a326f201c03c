/*
 * Glide future that waits for one load to finish and hands over its result. It gives Glide a fixed
 * size as a Target. It learns of success or failure as a RequestListener, and as a Runnable it
 * clears the request on the main thread. The flags resourceReady, failed and isCancelled, with
 * resource and exception, are read and written under this object's monitor. Waiter waits on that
 * same monitor and wakes every waiting get() when a flag changes. The future is done once any of
 * the three flags is set; after that, get() returns the resource or throws at once.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future for loading resources into {@link Target}s.
 */
public class RequestFuture<R> implements FutureTarget<R>, RequestListener<R>, Runnable {
    @Nullable
    public GlideException exception;
    public final int width;
    public final int height;
    public final boolean assertBackground;
    public final Waiter waiter;
    public final Handler mainHandler;
    public boolean resourceReady;
    @Nullable
    public R resource;
    @Nullable
    @Override
    public Request getRequest() {
        return this.request;
    }
    @Nullable
    public Request request;
    public boolean isCancelled;
    /**
     * Shared by every future made with the short constructor; it keeps no state of its own.
     */
    public static final Waiter DEFAULT_WAITER = new Waiter();

    public boolean failed;

    public RequestFuture(Handler mainHandler, int width, int height) {
        // This short form turns the background-thread check on.
        this(mainHandler, width, height, true, DEFAULT_WAITER);
    }

    public RequestFuture(Handler mainHandler, int width, int height, boolean assertBackground,
        Waiter waiter) {
        this.mainHandler = mainHandler;
        this.width = width;
        this.height = height;
        this.assertBackground = assertBackground;
        this.waiter = waiter;
    }

    @Override
    public synchronized boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target,
        boolean isFirstResource) {
        this.failed = true;
        this.exception = e;
        this.waiter.notifyOn(this);
        // Returning false leaves Glide's normal target handling in place; the outcome is read
        // through the flags, not through the Target callbacks.
        return false;
    }

    @Override
    public synchronized boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
        boolean isFirstResource) {
        this.resourceReady = true;
        this.resource = resource;
        this.waiter.notifyOn(this);
        return false;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Ignored.
    }

    @Override
    public synchronized void onLoadFailed(@Nullable Drawable placeholder) {
        // Ignored.
    }

    @Override
    public synchronized void onResourceReady(@NonNull R resource,
        @Nullable Transition<? super R> glideAnimation) {
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Ignored.
    }

    @Override
    public void setRequest(@Nullable Request request) {
        this.request = request;
    }

    @Override
    public void getSize(@NonNull SizeReadyCallback cb) {
        // Reports the fixed size straight away, so Glide never waits for a layout pass.
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        // Once the future is done, cancelling has no effect and returns false.
        if (this.isDone()) {
            return false;
        } else {
            this.isCancelled = true;
            this.waiter.notifyOn(this);
            if (mayInterruptIfRunning) {
                // The request is cleared through the main handler, which runs run() on that
                // handler's thread.
                this.postToHandler();
            }

            return true;
        }
    }

    @Override
    public synchronized boolean isCancelled() {
        return this.isCancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return this.isCancelled || this.resourceReady || this.failed;
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        try {
            return this.waitForResult(null);
        } catch (TimeoutException e) {
            // An untimed wait is not expected to end in a timeout, so one is turned into an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public R get(long time, @NonNull TimeUnit timeUnit)
        throws InterruptedException, ExecutionException, TimeoutException {
        return this.waitForResult(timeUnit.toMillis(time));
    }

    public final void postToHandler() {
        this.mainHandler.post(this);
    }

    @Override
    public void run() {
        // Drops the request after clearing it, so a second run does nothing.
        if (this.request != null) {
            this.request.clear();
            this.request = null;
        }

    }

    public final R waitForResult(Long timeoutMs) throws ExecutionException, InterruptedException, TimeoutException {
        synchronized (this) {
            // The check is skipped once the future is done, so a finished result can be read on
            // any thread.
            if (this.assertBackground && !this.isDone()) {
                Util.assertBackgroundThread();
            }

            if (this.isCancelled) {
                throw new CancellationException();
            } else if (this.failed) {
                throw new ExecutionException(this.exception);
            } else if (this.resourceReady) {
                return this.resource;
            } else if (timeoutMs == null) {
                // A timeout of 0 makes Object.wait block until notified.
                this.waiter.waitOn(this, 0L);
            } else if (timeoutMs.longValue() > 0L) {
                long now = System.currentTimeMillis();

                // Loops because wait can return early; for example, with 500 ms left, a wakeup
                // after 200 ms waits again for the remaining 300. A timeout of zero or less skips
                // waiting and goes straight to the checks below.
                for (long deadline = now + timeoutMs.longValue(); !this.isDone() && now < deadline; now = System.currentTimeMillis()) {
                    this.waiter.waitOn(this, deadline - now);
                }
            }

            // Thread.interrupted also clears the thread's interrupt flag. An interrupt is checked
            // first, so it wins over any result that arrived at the same time.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            } else if (this.failed) {
                throw new ExecutionException(this.exception);
            } else if (this.isCancelled) {
                throw new CancellationException();
            } else if (!this.resourceReady) {
                // Not done after the wait means the deadline passed.
                throw new TimeoutException();
            } else {
                return this.resource;
            }
        }
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
        // Do nothing.
    }

    /** A helper class that wraps an object-monitor (i.e., using wait() and notifyAll()). */
    @VisibleForTesting
    static class Waiter {
        public Waiter(){}
        /**
         * Object.wait needs the caller to hold the object's monitor; waitForResult calls this
         * inside synchronized (this).
         */
        public void waitOn(Object object, long timeoutMillis) throws InterruptedException {
            object.wait(timeoutMillis);
        }

        /**
         * Same monitor rule; every caller is a synchronized method of the future.
         */
        public void notifyOn(Object object) {
            object.notifyAll();
        }
    }
}
