/*
 * Lets tasks be posted to a viewer-provided event loop for asynchronous execution. CppProxy wraps
 * a nonzero native handle, forwards each posted IAsyncTask to native code together with that
 * handle, and releases the native loop at most once, from destroy or from finalize.
 */
package com.cyvonex.chinook;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * viewer provide event loop for deal task
 */
public abstract class IEventLoop {
    /**
     * post async task
     * @param task IAsyncTask
     */
    public abstract void post(IAsyncTask task);

    private static final class CppProxy extends IEventLoop
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero handle fails at construction, so post never forwards a zero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // Only the first caller sees false and performs the native release.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void post(IAsyncTask task)
        {
            // The task object itself is handed over; the shown code neither runs it nor checks it
            // for null.
            native_post(this.nativeRef, task);
        }
        private native void native_post(long _nativeRef, IAsyncTask task);

        private native void nativeDestroy(long nativeRef);
    }
}
