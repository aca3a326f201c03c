/*
 * Playback layouts; PlayBackActivity matches DOUBLE_STREAM_SPLIT_SCREEN_THREE by name.
 */
package com.cyvonex.fengxiao.app.play;

public enum ScreenType {

    FULL_SCREEN,
    SPLIT_SCREEN_THREE,
    DOUBLE_STREAM_SPLIT_SCREEN_THREE,
    TV_FULL_SCREEN,
    ;

}
