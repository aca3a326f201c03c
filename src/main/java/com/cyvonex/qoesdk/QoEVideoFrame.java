/*
 * Immutable value describing a video frame by user id, width and height, with getters and a
 * toString for logging; it holds no pixel data.
 */
package com.cyvonex.qoesdk;

public final class QoEVideoFrame {
    public final String mUserId;
    public final int mWidth;
    public final int mHeight;

    /**
     * Values are stored as given, with no check for null, zero or negative sizes.
     */
    public QoEVideoFrame(
            String userId,
            int width,
            int height) {
        this.mUserId = userId;
        this.mWidth = width;
        this.mHeight = height;
    }

    public String getUserId() {
        return mUserId;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public String toString() {
        return "QoEVideoFrame{" +
                "mUserId=" + mUserId +
                ",mWidth=" + mWidth +
                ",mHeight=" + mHeight +
                "}";
    }
}
