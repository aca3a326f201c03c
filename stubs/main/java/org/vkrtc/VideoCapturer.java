package org.vkrtc;

import android.content.Context;

/**
 * Stand-in for VideoCapturer of the renamed WebRTC (org.vkrtc, served by no registry): a source
 * of I420 frames handed to its observer.
 */
public interface VideoCapturer {

    interface CapturerObserver {
        void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp);
    }

    void initialize(Context context, CapturerObserver observer);

    void startCapture(int width, int height, int framerate);

    void stopCapture();

    void dispose();
}
