/*
 * Holds one video frame for the IVideoObserver callbacks: stream id, width, height, rotation, a
 * face count and a byte buffer. The fields are public and final, and the getters return them
 * unchanged. The constructor stores the caller's array itself, so later writes to that array show
 * through getBuffer.
 */
package com.cyvonex.chinook;

public final class IVideoFrame {

    public final byte[] mBuffer;
    public final int mFaceCount;
    public final int mHeight;
    public final int mRotation;
    public final int mStreamId;
    public final int mWidth;

    public IVideoFrame(int mStreamId, int mWidth, int mHeight, int mRotation, int mFaceCount, byte[] mBuffer) {
        this.mStreamId = mStreamId;
        this.mWidth = mWidth;
        this.mHeight = mHeight;
        this.mRotation = mRotation;
        this.mFaceCount = mFaceCount;
        this.mBuffer = mBuffer;
    }

    public byte[] getBuffer() {
        return this.mBuffer;
    }

    public int getFaceCount() {
        return this.mFaceCount;
    }

    public int getHeight() {
        return this.mHeight;
    }

    public int getRotation() {
        return this.mRotation;
    }

    public int getStreamId() {
        return this.mStreamId;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public String toString() {
        // Concatenating the byte array prints its type and identity hash rather than its contents,
        // so the text stays short even for large frames.
        return "IVideoFrame{" +
                "mStreamId=" + mStreamId +
                ",mWidth=" + mWidth +
                ",mHeight=" + mHeight +
                ",mRotation=" + mRotation +
                ",mFaceCount=" + mFaceCount +
                ",mBuffer=" + mBuffer +
                "}";
    }
}
