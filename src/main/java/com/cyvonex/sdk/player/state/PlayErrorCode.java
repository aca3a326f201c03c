/*
 * Integer result codes for audio playback: zero means success, nonzero identifies a failure.
 */
package com.cyvonex.sdk.player.state;

public class PlayErrorCode {

    public static final int CORRECT_AUDIO_PLAYER_PLAY_RESULT = 0;

    public static final int ERROR_AUDIO_PLAYER_INIT_FAILED = 1;

    public static final int ERROR_UNKNOWN = 2;
}
