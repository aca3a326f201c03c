/*
 * Player for JKConfig sessions, built on LivePlayer.
 */
package com.cyvonex.sdk.jk;

import com.cyvonex.sdk.LivePlayer;
import com.cyvonex.sdk.config.JKConfig;
import com.cyvonex.sdk.interfaces.IJKController;

public class JKPlayer extends LivePlayer<JKConfig> implements IJKController {
    public JKPlayer(JKConfig config) {
        super(config);
    }



    @Override
    public void init(JKConfig config) {
        // Only the config's callback is copied into the inherited field; no other config value is
        // read here.
        callback = config.callback;
    }

    @Override
    public void sendMSG(String msg) {
        super.sendMSG(msg);
    }
}
