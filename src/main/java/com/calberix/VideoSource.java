/*
 * Owns a capturer and an Egl object for local video. The constructor binds the capturer to the
 * sink, start and stop run capture at the configured preview size and frame rate, and destroy
 * releases both.
 */
package com.calberix;

import android.content.Context;

import org.vkrtc.CameraVideoCapturer;
import org.vkrtc.VideoCapturer;

/**
 * Local video: runs the capturer at the configured preview size and hands its frames to the sink.
 */
public class VideoSource {

    public final VideoConfig mConfig;
    public final VideoCapturer mCapturer;
    public final Egl mRootEglBase = new Egl();

    public VideoSource(Context context, VideoConfig config, VideoCapturer capturer, LocalVideoSink sink) {
        mConfig = config;
        mCapturer = capturer;
        // Initialization happens here, so frames can reach the sink as soon as start() is called.
        capturer.initialize(context, sink);
    }

    public Egl getRootEglBase() {
        return mRootEglBase;
    }

    public void start() {
        mCapturer.startCapture(mConfig.previewWidth(), mConfig.previewHeight(), mConfig.fps());
    }

    public void stop() {
        mCapturer.stopCapture();
    }

    public void destroy() {
        mCapturer.dispose();
        mRootEglBase.destroy();
    }

    public void switchCamera() {
        // A capturer that is not a CameraVideoCapturer ignores the switch.
        if (mCapturer instanceof CameraVideoCapturer) {
            ((CameraVideoCapturer) mCapturer).switchCamera();
        }
    }
}
