package com.cyvonex.sdk.player.state;

public class PlayErrorCode {

    public static final int CORRECT_AUDIO_PLAYER_PLAY_RESULT = 1;

    /**
     * The init-failure code shares the value 1 with the success code, so the two cannot be told
     * apart by value alone.
     */
    public static final int ERROR_AUDIO_PLAYER_INIT_FAILED = 1;

    public static final int ERROR_UNKNOWN = 2;
}
