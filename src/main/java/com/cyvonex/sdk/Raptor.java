package com.cyvonex.sdk;

import com.cyvonex.sdk.config.JKConfig;
import com.cyvonex.sdk.interfaces.IJKController;
import com.cyvonex.sdk.jk.JKPlayer;

/**
 * Entry of the live sdk: builds the controller of a room from its config.
 */
public class Raptor {

    public static IJKController getJkController(JKConfig config) {
        // Each call builds a new player; controllers are neither shared nor cached.
        return new JKPlayer(config);
    }
}
