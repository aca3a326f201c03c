/*
 * Defines the callbacks through which API state and control responses are delivered, each carrying
 * a string payload in the form shown in its doc comment. The nested CppProxy lets a native-held
 * implementation be used through this abstract type. It stores a nonzero native handle, and each
 * override passes that handle and its arguments straight to a matching native method. Release is
 * idempotent: destroy uses an atomic flag so nativeDestroy runs at most once, whether destroy is
 * called explicitly or from finalize.
 */
package com.cyvonex.chinook;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 	The observer's job is to listen for events sent by key modules of the API
 */
public abstract class IApiObserver {
    /**
     * SDK ready callback
     * @param params InitState:{bAudio:true/false,bVideo:true/false,bAuth:true/false}
     */
    public abstract void onCoreInitState(String params);

    /**
     * 底层检测进入、退出教室时的状态
     * @param params ClassroomState:{bConnect:true/false ,bReady:true/false }
     */
    public abstract void onClassroomState(String params);

    /**
     * 应答micCtrl消息
     * @param params MicState:{bOpen:true/false }
     */
    public abstract void onMicCtrlResponse(String params);

    /**
     * 应答cameraCtrl消息
     * @param params CameraState:{bOpen:true/false }
     */
    public abstract void onCameraCtrlResponse(String params);

    /**
     * 应答speakerCtrl消息
     * @param params SpeakerState:{bOpen:true/false }
     */
    public abstract void onSpeakerCtrlResponse(String params);

    /**
     * Adds no Java-side state beyond the handle and the release flag; all behaviour lives in the
     * native methods.
     */
    private static final class CppProxy extends IApiObserver
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero handle is refused at construction, so every forwarding call below always gets
            // a nonzero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet returns the previous value, so only the first caller sees false and
            // triggers the native release, even if several threads race.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Runs when the object is collected, so an observer that was never destroyed explicitly
         * still has its native side released once.
         */
        @Override
        public void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void onCoreInitState(String params)
        {
            // The handle is still passed after destroy; the shown code performs no destroyed check
            // before forwarding.
            native_onCoreInitState(this.nativeRef, params);
        }
        private native void native_onCoreInitState(long _nativeRef, String params);

        @Override
        public void onClassroomState(String params)
        {
            native_onClassroomState(this.nativeRef, params);
        }
        private native void native_onClassroomState(long _nativeRef, String params);

        @Override
        public void onMicCtrlResponse(String params)
        {
            native_onMicCtrlResponse(this.nativeRef, params);
        }
        private native void native_onMicCtrlResponse(long _nativeRef, String params);

        @Override
        public void onCameraCtrlResponse(String params)
        {
            native_onCameraCtrlResponse(this.nativeRef, params);
        }
        private native void native_onCameraCtrlResponse(long _nativeRef, String params);

        @Override
        public void onSpeakerCtrlResponse(String params)
        {
            native_onSpeakerCtrlResponse(this.nativeRef, params);
        }
        private native void native_onSpeakerCtrlResponse(long _nativeRef, String params);

        private native void nativeDestroy(long nativeRef);
    }
}
