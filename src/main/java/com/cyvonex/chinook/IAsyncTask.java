/*
 * Represents a unit of work that an event loop runs asynchronously through execute. CppProxy lets
 * a native-held task be run through this abstract type by forwarding execute with its nonzero
 * handle; destroy and finalize release the native task at most once.
 */
package com.cyvonex.chinook;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * viewer provide task for async execution
 */
public abstract class IAsyncTask {
    /**
     * async execution
     */
    public abstract void execute();

    private static final class CppProxy extends IAsyncTask
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero handle is rejected before it can be stored.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // The atomic flag makes a release from both destroy and finalize run nativeDestroy
            // only once.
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
        public void execute()
        {
            // Runs the native task on whatever thread calls execute; no thread switching happens
            // here.
            native_execute(this.nativeRef);
        }
        private native void native_execute(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
