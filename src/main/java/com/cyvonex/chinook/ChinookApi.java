package com.cyvonex.chinook;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The API SDK provides audio and audible dialog-specific methods, used to control the audio input and output
 */
public abstract class ChinookApi {
    /**
     * The viewer delivers CoreSdk start request.
     * @param sdkVendor sdk类型
     * @param params sdk启动参数
     */
    public abstract void InitCoreSdk(SdkVendor sdkVendor, String params);

    /**
     * The viewer delivers CoreSdk release request.
     * @param sdkVendor sdk类型
     */
    public abstract void ReleaseCore(SdkVendor sdkVendor);

    /**
     * 用于每次进入教室的参数有所不同（包括chinook ID、PenpalID、UMID）的情况
     * @param params SDK启动参数
     */
    public abstract void enterClassroom(String params);

    /**
     * 断开与rtc和medusa的连接
     */
    public abstract void exitClassroom();

    /**
     * Sets audio observer.
     * @param obser audio obser
     */
    public abstract void setAudioObserver(IAudioObserver obser);

    /**
     * Sets video observer.
     * @param obser video observer
     */
    public abstract void setVideoObserver(IVideoObserver obser);

    /**
     * Sets api observer.
     * @param obser api observer
     */
    public abstract void setApiObserver(IApiObserver obser);

    /**
     * Sets app observer.
     * @param obser observer
     */
    public abstract void setAppObserver(IAppObserver obser);

    /**
     * Sets the viewer's core sdk, which receives the requests made above.
     * @param sdk core sdk
     */
    public abstract void setCoreSdk(CoreSdk sdk);


    /**
     * notify coresdk mic ctrl
     * @param params CtrlParams:{bOpen:true/false}
     */
    public abstract void micCtrl(String params);


    /**
     * notify coresdk camera ctrl
     * @param params CtrlParams:{bOpen:true/false}
     */
    public abstract void cameraCtrl(String params);


    /**
     * notify coresdk speaker ctrl
     * @param params CtrlParams:{bOpen:true/false}
     */
    public abstract void speakerCtrl(String params);


    /**
     * Only for test functions, forcing audio mixing results for laboratory classrooms at intervals
     * @param params FunctionParams{bMixVideo:true/false, bMixChat: TRUE / FALSE, uiInterval: accompanying number times}
     */
    public abstract void test(String params);

    /**
     * Sets network observer.
     * @param obser network observer
     */
    public abstract void setNetworkObserver(INetworkObserver obser);

    /**
     * 通知上层应用层状态变化
     * @param state value: background or foreground
     */
    public abstract void setAppStatus(String state);

    /**
     * 通知上层网络状态变化
     * @param state value: lost / restored
     */
    public abstract void setNetworkStatus(String state);

    /**
     * 发送自定义消息
     * @param dataInfo 消息数据
     */
    public abstract void sendAppData(String dataInfo);

    /**
     * Sends audio frame.
     * @param frame audio frame
     */
    public abstract void sendAudioFrame(IAudioFrame frame);

    /**
     * Sends video frame.
     * @param width  width
     * @param height height
     * @param format format
     * @param frame  video frame
     */
    public abstract void sendVideoFrame(int width, int height, int format, IVideoFrame frame);


    /**
     * Static native factory. The instance is produced by native code and receives the given logger
     * and event loop.
     */
    public static native ChinookApi createChinookApi(ILog ilog, IEventLoop eventLoop);

    public static native String getVersion();

    /**
     * Java handle for a native ChinookApi object. Every call is forwarded to native code together
     * with nativeRef.
     */
    private static final class CppProxy extends ChinookApi
    {
        /**
         * Address of the native object. It is fixed for the life of the proxy and is never zero.
         */
        public final long nativeRef;
        /**
         * Records whether the native object has been released, so the release runs at most once.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // A zero handle is rejected at construction, so every proxy refers to a real native
            // object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet makes the release race-free. Whichever caller flips the flag first,
            // explicit destroy or the finalizer, calls nativeDestroy, and later calls do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            // Releases the native object if destroy was never called. Because of the flag, a
            // second release does not happen.
            destroy();
            super.finalize();
        }

        /**
         * Each override passes its arguments unchanged to the matching native method. The Java
         * side does not check the parameter strings.
         */
        @Override
        public void InitCoreSdk(SdkVendor sdkVendor, String params)
        {
            native_InitCoreSdk(this.nativeRef, sdkVendor, params);
        }
        private native void native_InitCoreSdk(long _nativeRef, SdkVendor sdkVendor, String params);

        @Override
        public void ReleaseCore(SdkVendor sdkVendor)
        {
            native_ReleaseCore(this.nativeRef, sdkVendor);
        }
        private native void native_ReleaseCore(long _nativeRef, SdkVendor sdkVendor);

        @Override
        public void enterClassroom(String params)
        {
            native_enterClassroom(this.nativeRef, params);
        }
        private native void native_enterClassroom(long _nativeRef, String params);

        @Override
        public void exitClassroom()
        {
            native_exitClassroom(this.nativeRef);
        }
        private native void native_exitClassroom(long _nativeRef);

        @Override
        public void setAudioObserver(IAudioObserver obser)
        {
            native_setAudioObserver(this.nativeRef, obser);
        }
        private native void native_setAudioObserver(long _nativeRef, IAudioObserver obser);

        @Override
        public void setVideoObserver(IVideoObserver obser)
        {
            native_setVideoObserver(this.nativeRef, obser);
        }
        private native void native_setVideoObserver(long _nativeRef, IVideoObserver obser);

        @Override
        public void setApiObserver(IApiObserver obser)
        {
            native_setApiObserver(this.nativeRef, obser);
        }
        private native void native_setApiObserver(long _nativeRef, IApiObserver obser);

        @Override
        public void setAppObserver(IAppObserver obser)
        {
            native_setAppObserver(this.nativeRef, obser);
        }
        private native void native_setAppObserver(long _nativeRef, IAppObserver obser);

        @Override
        public void setCoreSdk(CoreSdk sdk)
        {
            native_setCoreSdk(this.nativeRef, sdk);
        }
        private native void native_setCoreSdk(long _nativeRef, CoreSdk sdk);

        @Override
        public void micCtrl(String params)
        {
            native_micCtrl(this.nativeRef, params);
        }
        private native void native_micCtrl(long _nativeRef, String params);

        @Override
        public void cameraCtrl(String params)
        {
            native_cameraCtrl(this.nativeRef, params);
        }
        private native void native_cameraCtrl(long _nativeRef, String params);

        @Override
        public void speakerCtrl(String params)
        {
            native_speakerCtrl(this.nativeRef, params);
        }
        private native void native_speakerCtrl(long _nativeRef, String params);

        @Override
        public void test(String params)
        {
            native_test(this.nativeRef, params);
        }
        private native void native_test(long _nativeRef, String params);

        @Override
        public void setNetworkObserver(INetworkObserver obser)
        {
            native_setNetworkObserver(this.nativeRef, obser);
        }
        private native void native_setNetworkObserver(long _nativeRef, INetworkObserver obser);

        @Override
        public void setAppStatus(String state)
        {
            native_setAppStatus(this.nativeRef, state);
        }
        private native void native_setAppStatus(long _nativeRef, String state);

        @Override
        public void setNetworkStatus(String state)
        {
            native_setNetworkStatus(this.nativeRef, state);
        }
        private native void native_setNetworkStatus(long _nativeRef, String state);

        @Override
        public void sendAppData(String dataInfo)
        {
            native_sendAppData(this.nativeRef, dataInfo);
        }
        private native void native_sendAppData(long _nativeRef, String dataInfo);

        @Override
        public void sendAudioFrame(IAudioFrame frame)
        {
            native_sendAudioFrame(this.nativeRef, frame);
        }
        private native void native_sendAudioFrame(long _nativeRef, IAudioFrame frame);

        @Override
        public void sendVideoFrame(int width, int height, int format, IVideoFrame frame)
        {
            // Width, height and format are passed through as given, with no range check here.
            native_sendVideoFrame(this.nativeRef, width, height, format, frame);
        }
        private native void native_sendVideoFrame(long _nativeRef, int width, int height, int format, IVideoFrame frame);

        /**
         * Frees the native object behind nativeRef. It is called only from destroy, guarded by the
         * destroyed flag.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
