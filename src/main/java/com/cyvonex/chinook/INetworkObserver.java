/*
 * Declares a callback for connection changes, given a LinkState and a string, and a private proxy
 * that forwards it to a native object by handle. As in the logger proxy, a zero handle is refused,
 * and the AtomicBoolean lets nativeDestroy run once, from destroy or finalize.
 */
package com.cyvonex.chinook;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class INetworkObserver {

    public abstract void onConnectionState(LinkState linkState, String string);

    private static final class CppProxy extends INetworkObserver {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void finalize() throws java.lang.Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public void onConnectionState(LinkState linkState, String string) {
            native_onConnectionState(this.nativeRef, linkState, string);
        }

        private native void native_onConnectionState(long _nativeRef, LinkState linkState, String string);

        public void destroy() {
            // Only the first caller gets false back from getAndSet and frees the handle.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        private native void nativeDestroy(long nativeRef);
    }
}
