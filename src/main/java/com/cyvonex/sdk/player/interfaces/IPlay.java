package com.cyvonex.sdk.player.interfaces;

/**
 * A player of one member's audio and video.
 */
public interface IPlay {

    void start();

    void stop();

    void release();

    void onLine();

    void offLine();

    /**
     * @param playMode 0 queued on the player thread, 1 written directly
     */
    void pushPcmData(int playMode, byte[] buffer);

    /**
     * @param buffer I420 frame of width x height
     */
    void pushVideoData(byte[] buffer, int width, int height);

    /**
     * Errors arrive as int codes through OnPlayErrorListener.onError.
     */
    void setOnPlayErrorListener(OnPlayErrorListener listener);
}
