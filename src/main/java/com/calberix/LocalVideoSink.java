/*
 * Receives each captured I420 byte frame from the capturer and passes the whole array to the
 * handler first. When a preview view was given, it then splits the same array into Y, U and V
 * planes and renders them there with the frame's rotation.
 */
package com.calberix;

import org.vkrtc.SurfaceViewRenderer;
import org.vkrtc.VideoCapturer;
import org.vkrtc.VideoRenderer;

import java.nio.ByteBuffer;

/**
 * Takes the captured I420 frames: each goes to the handler (the engine) and, when there is one,
 * to the local preview view.
 */
public class LocalVideoSink implements VideoCapturer.CapturerObserver {

    public interface LocalVideoHandler {
        void putYuvData(byte[] data);
    }

    public final LocalVideoHandler mHandler;
    public final SurfaceViewRenderer mLocalView;

    public LocalVideoSink(LocalVideoHandler handler, SurfaceViewRenderer localView) {
        mHandler = handler;
        mLocalView = localView;
    }

    @Override
    public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp) {
        mHandler.putYuvData(data);
        if (mLocalView != null) {
            // The planes assume a tightly packed I420 layout: a 640x480 frame has a 307200-byte Y
            // plane followed by two 76800-byte chroma planes.
            int lenY = width * height;
            int lenUV = lenY / 4;
            ByteBuffer[] planes = {
                    ByteBuffer.wrap(data, 0, lenY).slice(),
                    ByteBuffer.wrap(data, lenY, lenUV).slice(),
                    ByteBuffer.wrap(data, lenY + lenUV, lenUV).slice()};
            // Chroma rows are half as wide as luma rows, so each holds width / 2 bytes.
            int[] strides = {width, width / 2, width / 2};
            mLocalView.renderFrame(new VideoRenderer.I420Frame(width, height, rotation, strides, planes, 0L));
        }
    }
}
