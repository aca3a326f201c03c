package com.cyvonex.fengxiao.app.live;

/**
 * The stages of entering a live class, in the order the loading bar shows them, and the two ends
 * that leave it (kicked off, error).
 */
public enum ClassStatuEnum {
    ENTER_FENGXIAP_SUCCESS,
    CHOOSE_LINE_SUCCESS,
    GET_LINK_URL,
    INIT_CORE_SUCCESS,
    SIGNAL_CONNECTION_SUCCESS,
    ENTER_OTHER_SUCCESS,
    VIDEO_SUCCESS,
    /**
     * New entry stages belong before KICOFF, so the order still follows the loading bar.
     */
    KICOFF,
    ERROR
}
