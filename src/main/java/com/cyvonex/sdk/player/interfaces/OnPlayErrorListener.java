package com.cyvonex.sdk.player.interfaces;

/**
 * It has a single method, so a lambda can serve as the listener.
 */
public interface OnPlayErrorListener {
    /**
     * @param code see PlayErrorCode
     */
    void onError(int code);
}
