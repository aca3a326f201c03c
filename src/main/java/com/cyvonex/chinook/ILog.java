/*
 * Declares a logging sink with seven methods, six taking a tag and a message and one taking only a
 * message. Also holds a private proxy that forwards each call to native code through a stored
 * handle, so one Java object stands for one native logger. The handle is released by destroy,
 * which does its work at most once, whether called directly or from finalize.
 */
package com.cyvonex.chinook;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ILog {

    public abstract void debug(String tag, String string);

    public abstract void error(String tag, String string);

    public abstract void info(String tag, String string);

    public abstract void sc(String tag, String string);

    public abstract void sc1(String string);

    public abstract void verbose(String tag, String string);

    public abstract void warn(String tag, String string);

    /**
     * Wraps one native logger. Each override only forwards to its native method with nativeRef
     * first, so any filtering or output happens on the native side.
     */
    private static final class CppProxy extends ILog {
        public final long nativeRef;
        /**
         * Flips once from false to true, so a second destroy, or finalize after an explicit
         * destroy, does nothing.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            // A zero handle is refused here, so nativeRef is non-zero for the object's whole life.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void finalize() throws java.lang.Throwable {
            // Frees the native side when the collector reclaims a proxy that was never destroyed
            // explicitly, before the superclass finalizer runs.
            destroy();
            super.finalize();
        }

        @Override
        public void debug(String tag, String string) {
            native_debug(this.nativeRef, tag, string);
        }

        private native void native_debug(long _nativeRef, String tag, String string);

        public void destroy() {
            // getAndSet reads and sets in one atomic step, so among concurrent callers exactly one
            // sees false and calls nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        private native void nativeDestroy(long nativeRef);

        @Override
        public void error(String tag, String string) {
            native_error(this.nativeRef, tag, string);
        }

        private native void native_error(long _nativeRef, String tag, String string);

        @Override
        public void info(String tag, String string) {
            native_info(this.nativeRef, tag, string);
        }

        private native void native_info(long _nativeRef, String tag, String string);

        @Override
        public void sc(String tag, String string) {
            native_sc(this.nativeRef, tag, string);
        }

        private native void native_sc(long _nativeRef, String tag, String string);

        @Override
        public void sc1(String string) {
            native_sc1(this.nativeRef, string);
        }

        private native void native_sc1(long _nativeRef, String string);

        @Override
        public void verbose(String tag, String string) {
            native_verbose(this.nativeRef, tag, string);
        }

        private native void native_verbose(long _nativeRef, String tag, String string);

        @Override
        public void warn(String tag, String string) {
            native_warn(this.nativeRef, tag, string);
        }

        private native void native_warn(long _nativeRef, String tag, String string);
    }
}
