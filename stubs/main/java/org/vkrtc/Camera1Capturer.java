package org.vkrtc;

import android.content.Context;

/**
 * Stand-in for the Camera1 capturer of the renamed WebRTC (org.vkrtc, served by no registry). No
 * camera is behind it: a start opens the chosen side, hands one blank frame of the asked size to
 * the observer and reports it; a stop reports the camera closed.
 */
public class Camera1Capturer implements CameraVideoCapturer {

    private final CameraEventsHandler events;
    private CapturerObserver observer;
    private boolean front = true;

    /**
     * The captureToTexture flag is ignored here, so frames always go out as byte buffers. The
     * library delivers texture frames when it is true.
     */
    public Camera1Capturer(boolean captureToTexture, CameraEventsHandler events) {
        this.events = events;
    }

    @Override
    public void initialize(Context context, CapturerObserver observer) {
        this.observer = observer;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        events.onCameraOpening(front ? "front" : "back");
        observer.onByteBufferFrameCaptured(new byte[width * height * 3 / 2], width, height, 0, System.nanoTime());
        events.onFirstFrameAvailable();
    }

    @Override
    public void stopCapture() {
        events.onCameraClosed();
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public void switchCamera() {
        front = !front;
    }
}
