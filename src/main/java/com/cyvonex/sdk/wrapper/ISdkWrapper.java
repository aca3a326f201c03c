package com.cyvonex.sdk.wrapper;

/**
 * A vendor sdk behind the player.
 */
public interface ISdkWrapper {

    /**
     * Creates the engine and starts its core.
     */
    void init();

    /**
     * Enters the classroom with the given start parameters.
     */
    void start(String sig);

    void release();

    void exitRoom();

    void pause();

    void resume();

    void retry();

    void audioPause();

    void audioRetry();

    void retrivesDynamicCourse(String sig);

    void micMp3(String url);
}
