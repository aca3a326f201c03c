/*
 * Declares a single callback for custom string messages received from a remote user. The nested
 * CppProxy wraps a nonzero native handle, forwards onRemoteAppData to native code with that
 * handle, and releases the native object at most once through an atomic flag, either in destroy or
 * in finalize.
 */
package com.cyvonex.chinook;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The viewer provides coresdk not interpretation of the information transmitted
 */
public abstract class IAppObserver {
    /**
     * 收到远端发来的自定义数据类型为String的消息
     * @param uid User ID
     * @param dataType 自定义消息类型
     * @param dataInfo 消息数据
     */
    public abstract void onRemoteAppData(String uid, int dataType, String dataInfo);

    private static final class CppProxy extends IAppObserver
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero handle is rejected, so forwarding never sends a zero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // Only the first call, explicit or from finalize, reaches nativeDestroy.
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
        public void onRemoteAppData(String uid, int dataType, String dataInfo)
        {
            // All three arguments, including the caller-defined dataType, are passed through
            // unchanged.
            native_onRemoteAppData(this.nativeRef, uid, dataType, dataInfo);
        }
        private native void native_onRemoteAppData(long _nativeRef, String uid, int dataType, String dataInfo);

        private native void nativeDestroy(long nativeRef);
    }
}
