/*
 * Immutable value that holds the camera preview size, the encoder output size, the frame rate and
 * the output bitrate. The generated AutoValue_VideoConfig class implements the accessors and the
 * Builder that builder() returns.
 */
package com.calberix;

/**
 * Capture and encode sizes of the local video; built through builder().
 */
public abstract class VideoConfig {

    public abstract int previewWidth();

    public abstract int previewHeight();

    public abstract int outputWidth();

    public abstract int outputHeight();

    public abstract int fps();

    public abstract int outputBitrate();

    /**
     * Call every setter before build(), because AutoValue rejects unset primitive properties.
     */
    public static Builder builder() {
        return new AutoValue_VideoConfig.Builder();
    }

    public abstract static class Builder {
        public abstract Builder previewWidth(int previewWidth);

        public abstract Builder previewHeight(int previewHeight);

        public abstract Builder outputWidth(int outputWidth);

        public abstract Builder outputHeight(int outputHeight);

        public abstract Builder fps(int fps);

        public abstract Builder outputBitrate(int outputBitrate);

        public abstract VideoConfig build();
    }
}
