package org.vkrtc;

/**
 * Stand-in for CameraVideoCapturer of the renamed WebRTC (org.vkrtc, served by no registry): a
 * capturer over a camera, with the camera's events.
 */
public interface CameraVideoCapturer extends VideoCapturer {

    interface CameraEventsHandler {
        void onCameraError(String error);

        void onCameraDisconnected();

        void onCameraFreezed(String error);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    void switchCamera();
}
