package com.cyvonex.chinook;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The viewer provides coresdk not necessary to pay attention to the implementation of interpretation of the information transmitted
 */
public abstract class IAudioObserver {
    /**
     * 远端音频输入回调
     * @param uid User ID
     * @param frame Audio data
     */
    public abstract void onRemoteAudioFrame(String uid, IAudioFrame frame);

    /**
     * Java handle for a native IAudioObserver. Remote frames are forwarded with nativeRef.
     */
    private static final class CppProxy extends IAudioObserver
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero handle is rejected at construction.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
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
        public void onRemoteAudioFrame(String uid, IAudioFrame frame)
        {
            // The uid and frame object are passed to native code as received.
            native_onRemoteAudioFrame(this.nativeRef, uid, frame);
        }
        private native void native_onRemoteAudioFrame(long _nativeRef, String uid, IAudioFrame frame);

        private native void nativeDestroy(long nativeRef);
    }
}
