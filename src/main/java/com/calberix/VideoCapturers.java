/*
 * Factory that builds a Camera1Capturer from the given texture-capture flag and camera event
 * handler, and returns it as a plain VideoCapturer.
 */
package com.calberix;

import org.vkrtc.Camera1Capturer;
import org.vkrtc.CameraVideoCapturer;
import org.vkrtc.VideoCapturer;

public class VideoCapturers {

    public static VideoCapturer createCamera1Capturer(boolean captureToTexture,
            CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Camera1Capturer(captureToTexture, eventsHandler);
    }
}
