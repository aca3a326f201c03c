package com.util;

/**
 * Stand-in for com.util.Resolution (helper library of the in-house RTC engine, served by no
 * registry): the capture format of each video profile.
 */
public class Resolution {

    public static class VideoFormat {
        public final int width;
        public final int height;
        public final int fps;
        public final int kbps;

        VideoFormat(int width, int height, int fps, int kbps) {
            this.width = width;
            this.height = height;
            this.fps = fps;
            this.kbps = kbps;
        }
    }

    private static final VideoFormat[] PROFILES = {
            new VideoFormat(160, 120, 15, 65),
            new VideoFormat(320, 240, 15, 200),
            new VideoFormat(640, 360, 15, 400),
            new VideoFormat(640, 480, 15, 500),
            new VideoFormat(1280, 720, 15, 1130),
    };

    /**
     * A profile past either end of the table takes the nearest one.
     */
    public static VideoFormat GetVideoFormatInfo(int profile) {
        return PROFILES[Math.max(0, Math.min(profile, PROFILES.length - 1))];
    }
}
