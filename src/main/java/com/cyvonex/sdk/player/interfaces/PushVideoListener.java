package com.cyvonex.sdk.player.interfaces;

/**
 * The view that shows the video a player receives.
 */
public interface PushVideoListener {

    void onLine();

    void offLine();

    /**
     * Takes the same frame arguments as IPlay.pushVideoData, so a player can pass them on
     * directly.
     */
    void pushVideoData(byte[] data, int width, int height);
}
