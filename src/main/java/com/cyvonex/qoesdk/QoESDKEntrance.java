/*
 * Declares the Java face of a native QoE SDK, whose product type, start and stop, heartbeat
 * toggles and typed data-entry calls are implemented by the nested CppProxy. The proxy forwards
 * each call, together with its native handle, to a JNI method. CppProxy is private, so callers get
 * instances through the two static native factories. The proxy releases the native object at most
 * once, through destroy or at finalization. getRoomLogic obtains the room-level object from native
 * code for the same handle.
 */
package com.cyvonex.qoesdk;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *QoESDK入口类
 */
public abstract class QoESDKEntrance {

    /**
     * 设置产品类型
     */
    public abstract void setProductType(QoEProductType product);

    /**
     * 启动
     */
    public abstract void start();

    /**
     *停止
     */
    public abstract void stop();

    /**
     * 心跳数据开启
     */
    public abstract void startHeardBeat();

    /**
     *心跳数据关闭
     */
    public abstract void stopHeardBeat();

    /**
     * string类型
     */
    public abstract void enterString(String identifier, String content);

    /**
     * Numeric entries take the value first and the identifier second, the reverse of enterString,
     * so argument order must be checked when switching between them.
     */
    public abstract void enterInt(int x, String identifier);

    public abstract void enterInt64(long x, String identifier);

    public abstract void enterFloat(float x, String identifier);

    public abstract void enterDouble(double x, String identifier);

    /**
     * The map reference is handed straight to native code in one call; nothing is converted on the
     * Java side.
     */
    public abstract void enterMap(java.util.HashMap<String, String> map);

    /**
     * This event takes an int event id plus user, value and description, while enterEventM and
     * enterEventS take a string id with an int value or no value.
     */
    public abstract void enterEvent(String userId, int eventId, String value, String desc);

    public abstract void enterEventM(String eventId, int value);

    public abstract void enterEventS(String eventId);

    public abstract QoESDKRoomLogic getRoomLogic();

    /**
     * Native static accessor, and with CppProxy private this and the factory below are how callers
     * obtain an instance.
     */
    public static native QoESDKEntrance shareInstance();

    /**
     * QoESDK入口实例化
     */
    public static native QoESDKEntrance createQoESDKEntranceInstance(QoEConfig qoeConfig);

    /**
     * CPP代理类
     */
    private static final class CppProxy extends QoESDKEntrance {

        /**
         * Opaque handle to the native object, fixed at construction and passed first to every
         * native call; a zero handle makes the constructor throw.
         */
        public final long nativeRef;
        /**
         * Set to true once so that nativeDestroy runs at most once, even when destroy is called
         * repeatedly or from finalize.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        /**
         * getAndSet returns the previous flag, so only the first caller sees false and calls
         * nativeDestroy; every later call returns without touching native code.
         */
        public void destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) {
                nativeDestroy(this.nativeRef);
            }
        }

        /**
         * Fallback release when the proxy is collected without an explicit destroy; the flag turns
         * it into a no-op if destroy already ran.
         */
        @Override
        public void finalize() throws Throwable {
            destroy();
            super.finalize();
        }


        /**
         * Each override forwards its arguments and nativeRef to the matching private native method
         * with no Java-side checks, so null or out-of-range values reach native code as given.
         */
        @Override
        public void setProductType(QoEProductType product) {
            native_setProductType(this.nativeRef, product);
        }


        @Override
        public void enterDouble(double x, String identifier) {
            native_enterDouble(this.nativeRef, x, identifier);
        }

        @Override
        public void enterEvent(String userId, int eventId, String value, String desc) {
            native_enterEvent(this.nativeRef, userId, eventId, value, desc);
        }

        @Override
        public void enterEventM(String eventId, int value) {
            native_enterEventM(this.nativeRef, eventId, value);
        }

        @Override
        public void enterEventS(String eventId) {
            native_enterEventS(this.nativeRef, eventId);
        }

        @Override
        public void enterFloat(float x, String identifier) {
            native_enterFloat(this.nativeRef, x, identifier);
        }

        @Override
        public void enterInt(int x, String identifier) {
            native_enterInt(this.nativeRef, x, identifier);
        }

        @Override
        public void enterInt64(long x, String identifier) {
            native_enterInt64(this.nativeRef, x, identifier);
        }

        @Override
        public void enterMap(java.util.HashMap<String, String> map) {
            native_enterMap(this.nativeRef, map);
        }

        @Override
        public void enterString(String identifier, String content) {
            native_enterString(this.nativeRef, identifier, content);
        }

        @Override
        public QoESDKRoomLogic getRoomLogic() {
            return native_getRoomLogic(this.nativeRef);
        }

        @Override
        public void start() {
            native_start(this.nativeRef);
        }

        @Override
        public void stop() {
            native_stop(this.nativeRef);
        }

        @Override
        public void startHeardBeat() {
            native_startHeardBeat(this.nativeRef);
        }

        @Override
        public void stopHeardBeat() {
            native_stopHeardBeat(this.nativeRef);
        }


        /**
         * JNI entry points, each taking the handle first so the native side can find the object
         * behind this proxy.
         */
        private native void native_setProductType(long _nativeRef, QoEProductType product);
        private native void native_enterDouble(long _nativeRef, double x, String identifier);
        private native void native_enterEvent(long _nativeRef, String userId, int eventId, String value, String desc);
        private native void native_enterEventM(long _nativeRef, String eventId, int value);
        private native void native_enterEventS(long _nativeRef, String eventId);
        private native void native_enterFloat(long _nativeRef, float x, String identifier);
        private native void native_enterInt(long _nativeRef, int x, String identifier);
        private native void native_enterInt64(long _nativeRef, long x, String identifier);
        private native void native_enterMap(long _nativeRef, java.util.HashMap<String, String> map);
        private native void native_enterString(long _nativeRef, String identifier, String content);
        private native QoESDKRoomLogic native_getRoomLogic(long _nativeRef);
        private native void native_start(long _nativeRef);
        private native void native_stop(long _nativeRef);
        private native void native_startHeardBeat(long _nativeRef);
        private native void native_stopHeardBeat(long _nativeRef);
        private native void nativeDestroy(long _nativeRef);
    }
}
