/*
 * Lifecycle, chat and microphone controls that a live-lesson player exposes to callers.
 */
package com.cyvonex.sdk.interfaces;

public interface ILiveController {

    void resume();

    void pause();

    /**
     * 开始上课
     */
    void start();

    /**
     * 释放
     */
    void release();

    void sendMSG(String msg);
    void audioRetry();
    void audioPause();
    void micMp3(String file);
}
