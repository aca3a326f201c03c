/*
 * Declares the room-level interface for media and network statistics: local and remote audio and
 * video frames at the capture, receive, render and send stages, plus remote transport delay and
 * call statistics. The nested CppProxy implements every method by passing the frame or stats
 * object, with its native handle, to a JNI method. Calls made on a proxy therefore reach the
 * native SDK directly, and no state is kept in Java. The proxy's lifetime follows the same pattern
 * as in QoESDKEntrance: a non-zero handle is required, and the native object is destroyed at most
 * once.
 */
package com.cyvonex.qoesdk;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class QoESDKRoomLogic {
    /**
     * Video callbacks receive QoEVideoFrame objects, which carry only a user id, a width and a
     * height, not pixel data.
     */
    public abstract void onReceiveLocalAudioFrame(QoEAudioFrame qoeAudioFrame);

    public abstract void onReceiveLocalVideoFrame(QoEVideoFrame qoeVideoFrame);

    /**
     * 这个就是底层的delegate回调函数，底层自适应会下发一些数据给客户端，
     * 我们只需要在这个函数里面把ssrc和loss拿出来做个转发上来上来就可以了
     * @param delay
     */
    public abstract  void onRemoteVideoTransportStats(com.cyvonex.qoesdk.QoERtcDelay delay);

    public abstract void onReceiveRemoteAudioFrame(QoEAudioFrame qoeAudioFrame);

    /**
     * source是本地，播放远端video流下来并解码好的数据,type是视频数据，通道id不叫，
     * 底层只回传4通道，但建一条链路，我们知道上课只看到一路视频流，其他3路不用上报，
     *   因为其他3路为本地音频，手机视频，远端音频
     * @param qoeVideoFrame
     */
    public abstract void onReceiveRemoteVideoFrame(QoEVideoFrame qoeVideoFrame);
    //source是本地，播放本地采集到的视频编码数据。type是视频数据
    public abstract void onRenderLocalVideoFrame(QoEVideoFrame qoeVideoFrame);

    //source是本地，播放远端video流下来并解码好的数据,type是视频数据，通道id不叫，
    // 底层只回传4通道，但建一条链路，我们知道上课只看到一路视频流，
    // 其他3路不用上报，因为其他3路为本地音频，本地视频，远端音频
    public abstract void onRenderRemoteVideoFrame(QoEVideoFrame qoeVideoFrame);


    //通话统计数据（不区分本端、远端）
    public abstract void onRtcStats(QoERtcStats stats);

    //source是本地，发送出去的音频编码后的数据
    public abstract void onSendLocalAudioFrame(QoEAudioFrame qoeAudioFrame);

    //source是本地，发送出去的视频编码后的数据
    public abstract void onSendLocalVideoFrame(QoEVideoFrame qoeVideoFrame);

    /**
     * Private, so it can be instantiated only from this class or through JNI.
     */
    private static final class CppProxy extends QoESDKRoomLogic {

        /**
         * Handle sent with every forwarded callback; zero is refused at construction with a
         * RuntimeException.
         */
        public final long nativeRef;
        /**
         * Guard ensuring nativeDestroy runs at most once for this handle.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        /**
         * The first call flips the flag and destroys the native object; any later call, including
         * the one from finalize, returns without a native call.
         */
        public void destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) {
                nativeDestroy(this.nativeRef);
            }
        }

        /**
         * Fallback release when the proxy is garbage-collected; super.finalize runs only after the
         * native side has been handled.
         */
        @Override
        public void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        /**
         * Every override passes its argument unchanged, without a null check, to its native
         * counterpart.
         */
        @Override
        public void onReceiveLocalAudioFrame(QoEAudioFrame qoeAudioFrame) {
            native_onReceiveLocalAudioFrame(this.nativeRef, qoeAudioFrame);
        }

        @Override
        public void onReceiveLocalVideoFrame(QoEVideoFrame qoeVideoFrame) {
            native_onReceiveLocalVideoFrame(this.nativeRef, qoeVideoFrame);
        }

        @Override
        public void onReceiveRemoteAudioFrame(QoEAudioFrame qoeAudioFrame) {
            native_onReceiveRemoteAudioFrame(this.nativeRef, qoeAudioFrame);
        }

        @Override
        public void onReceiveRemoteVideoFrame(QoEVideoFrame qoeVideoFrame) {
            native_onReceiveRemoteVideoFrame(this.nativeRef, qoeVideoFrame);
        }

        /**
         * QoERtcDelay here is the same type the abstract declaration names with its full package.
         */
        @Override
        public void onRemoteVideoTransportStats(QoERtcDelay delay) {
            native_onRemoteVideoTransportStats(this.nativeRef, delay);
        }

        @Override
        public void onRenderLocalVideoFrame(QoEVideoFrame qoeVideoFrame) {
            native_onRenderLocalVideoFrame(this.nativeRef, qoeVideoFrame);
        }

        @Override
        public void onRenderRemoteVideoFrame(QoEVideoFrame qoeVideoFrame) {
            native_onRenderRemoteVideoFrame(this.nativeRef, qoeVideoFrame);
        }

        @Override
        public void onRtcStats(QoERtcStats stats) {
            native_onRtcStats(this.nativeRef, stats);
        }

        @Override
        public void onSendLocalAudioFrame(QoEAudioFrame qoeAudioFrame) {
            native_onSendLocalAudioFrame(this.nativeRef, qoeAudioFrame);
        }

        @Override
        public void onSendLocalVideoFrame(QoEVideoFrame qoeVideoFrame) {
            native_onSendLocalVideoFrame(this.nativeRef, qoeVideoFrame);
        }

        /**
         * One native method per callback, plus nativeDestroy; the handle always comes first.
         */
        private native void native_onReceiveLocalAudioFrame(long _nativeRef, QoEAudioFrame qoeAudioFrame);
        private native void native_onReceiveLocalVideoFrame(long _nativeRef, QoEVideoFrame qoeVideoFrame);
        private native void native_onReceiveRemoteAudioFrame(long _nativeRef, QoEAudioFrame qoeAudioFrame);
        private native void native_onReceiveRemoteVideoFrame(long _nativeRef, QoEVideoFrame qoeVideoFrame);
        private native void native_onRemoteVideoTransportStats(long _nativeRef, QoERtcDelay delay);
        private native void native_onRenderLocalVideoFrame(long _nativeRef, QoEVideoFrame qoeVideoFrame);
        private native void native_onRenderRemoteVideoFrame(long _nativeRef, QoEVideoFrame qoeVideoFrame);
        private native void native_onRtcStats(long _nativeRef, QoERtcStats stats);
        private native void native_onSendLocalAudioFrame(long _nativeRef, QoEAudioFrame qoeAudioFrame);
        private native void native_onSendLocalVideoFrame(long _nativeRef, QoEVideoFrame qoeVideoFrame);
        private native void nativeDestroy(long _nativeRef);
    }
}
