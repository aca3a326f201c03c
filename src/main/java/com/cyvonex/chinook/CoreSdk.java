package com.cyvonex.chinook;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The viewer provides implementation of coresdk,
 * calling back SDK method,
 * timely pass the information returned to the SDK
 */
public abstract class CoreSdk {

    /**
     * 授权信息回调，需要获取TK/token,UMID
     * @param params {"lessonId":"培优课程ID ","packageId":"章节ID"}
     */
    public abstract void onAuthInfo(String params);

    /**
     * set the RTC/Medusa URL, allows to specify a intermediary address to establish the connection, typically intranet testing.
     * @param params {
     *               "Audio":[{"address":"10.100.236.36", "port": 8899 ,"protocol":"TCP"}],
     *               "Video":[{"address":"10.100.236.39", "port": 8899 ,"protocol":"TCP"},{"address":"203.0.113.39", "port": 8899 ,"protocol":"HTTP"}]
     *               }
     */
    public abstract void onCreate(String params);

    /**
     * 关闭连接
     */
    public abstract void onRelease();


    /**
     * Start callback informing coresdk to start audio and video send and receive operations
     * @param params {
     *               "bAudio": true,
     *               "bVideo": true
     *               }
     */
    public abstract void onStart(String params);

    /**
     * Stop callback informing coresdk to stop audio and video send and receive operations
     */
    public abstract void onStop();

    /**
     * vkpc通知coresdk当前工作模式参数
     * @param mode 高效模式/优化模式/保守模式
     */
    public abstract void onWorkMode(WorkMode mode);


    /**
     * Ctrl coresdk msg send by viewer
     * @param params CtrlParams:{bOpen:true/false}
     */
    public abstract void onMicCtrl(String params);

    /**
     * Ctrl coresdk msg send by viewer
     * @param params CtrlParams:{bOpen:true/false}
     */
    public abstract void onCameraCtrl(String params);

    /**
     * Ctrl coresdk msg send by viewer
     * @param params CtrlParams:{bOpen:true/false}
     */
    public abstract void onSpeakerCtrl(String params);

    /**
     * 通知coresdk应用层状态
     * @param state running / inactive / background
     */
    public abstract void onAppstatusChange(String state);

    /**
     * 通知coresdk网络状态
     * @param state lost/ restored
     */
    public abstract void onNetworkChange(String state);

    /**
     * 发送自定义消息
     * @param params 消息数据
     */
    public abstract void onSendAppData(String params);

    /**
     * Sends audio frame
     * @param frame audio frame
     */
    public abstract void onSendAudioFrame(IAudioFrame frame);

    /**
     * Sends video frame
     * @param width width
     * @param height height
     * @param format format
     * @param frame video frame
     */
    public abstract void onSendVideoFrame(int width, int height, int format, IVideoFrame frame);

    /**
     * Java handle for a native CoreSdk object. Each callback is forwarded to native code with
     * nativeRef.
     */
    private static final class CppProxy extends CoreSdk
    {
        /**
         * Native object address. It is final and non-zero for the proxy's whole life.
         */
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero handle is refused, so no proxy exists without a native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet returns the previous value, so only the first caller sees false and frees
            // the native object. Repeated or concurrent calls are harmless.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            // Runs the same guarded release as destroy, so collecting an already destroyed proxy
            // frees nothing twice.
            destroy();
            super.finalize();
        }

        /**
         * The JSON string goes to native code unchanged. Its format is not checked on the Java
         * side.
         */
        @Override
        public void onAuthInfo(String params)
        {
            native_onAuthInfo(this.nativeRef, params);
        }
        private native void native_onAuthInfo(long _nativeRef, String params);

        @Override
        public void onCreate(String params)
        {
            native_onCreate(this.nativeRef, params);
        }
        private native void native_onCreate(long _nativeRef, String params);

        @Override
        public void onRelease()
        {
            native_onRelease(this.nativeRef);
        }
        private native void native_onRelease(long _nativeRef);

        @Override
        public void onStart(String params)
        {
            native_onStart(this.nativeRef, params);
        }
        private native void native_onStart(long _nativeRef, String params);

        @Override
        public void onStop()
        {
            native_onStop(this.nativeRef);
        }
        private native void native_onStop(long _nativeRef);

        /**
         * The WorkMode enum value is handed to native code as is.
         */
        @Override
        public void onWorkMode(WorkMode mode)
        {
            native_onWorkMode(this.nativeRef, mode);
        }
        private native void native_onWorkMode(long _nativeRef, WorkMode mode);

        @Override
        public void onMicCtrl(String params)
        {
            native_onMicCtrl(this.nativeRef, params);
        }
        private native void native_onMicCtrl(long _nativeRef, String params);

        @Override
        public void onCameraCtrl(String params)
        {
            native_onCameraCtrl(this.nativeRef, params);
        }
        private native void native_onCameraCtrl(long _nativeRef, String params);

        @Override
        public void onSpeakerCtrl(String params)
        {
            native_onSpeakerCtrl(this.nativeRef, params);
        }
        private native void native_onSpeakerCtrl(long _nativeRef, String params);

        @Override
        public void onAppstatusChange(String state)
        {
            native_onAppstatusChange(this.nativeRef, state);
        }
        private native void native_onAppstatusChange(long _nativeRef, String state);

        @Override
        public void onNetworkChange(String state)
        {
            native_onNetworkChange(this.nativeRef, state);
        }
        private native void native_onNetworkChange(long _nativeRef, String state);

        @Override
        public void onSendAppData(String params)
        {
            native_onSendAppData(this.nativeRef, params);
        }
        private native void native_onSendAppData(long _nativeRef, String params);

        @Override
        public void onSendAudioFrame(IAudioFrame frame)
        {
            native_onSendAudioFrame(this.nativeRef, frame);
        }
        private native void native_onSendAudioFrame(long _nativeRef, IAudioFrame frame);

        /**
         * Frame size, format and data are passed through without any check here.
         */
        @Override
        public void onSendVideoFrame(int width, int height, int format, IVideoFrame frame)
        {
            native_onSendVideoFrame(this.nativeRef, width, height, format, frame);
        }
        private native void native_onSendVideoFrame(long _nativeRef, int width, int height, int format, IVideoFrame frame);

        private native void nativeDestroy(long nativeRef);
    }
}
