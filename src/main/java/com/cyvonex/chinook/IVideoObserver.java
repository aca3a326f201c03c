/*
 * Declares two frame callbacks, one for preview frames and one for remote frames, each given a
 * string id and an IVideoFrame. A private proxy hands both calls to a native object by handle,
 * with the same zero-handle check and once-only release as the other native proxies.
 */
package com.cyvonex.chinook;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IVideoObserver {

    public abstract void onPriviewVideoFrame(String id, IVideoFrame videoFrame);

    public abstract void onRemoteVideoFrame(String id, IVideoFrame videoFrame);

    private static final class CppProxy extends IVideoObserver {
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
        public void onPriviewVideoFrame(String string, IVideoFrame videoFrame) {
            native_onPriviewVideoFrame(this.nativeRef, string, videoFrame);
        }

        private native void native_onPriviewVideoFrame(long _nativeRef, String string, IVideoFrame videoFrame);

        @Override
        public void onRemoteVideoFrame(String string, IVideoFrame videoFrame) {
            native_onRemoteVideoFrame(this.nativeRef, string, videoFrame);
        }

        private native void native_onRemoteVideoFrame(long _nativeRef, String string, IVideoFrame videoFrame);

        /**
         * getAndSet makes the release happen once, even if destroy and finalize both run.
         */
        public void destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        private native void nativeDestroy(long nativeRef);
    }
}
