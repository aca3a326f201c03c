/*
 * Extends the room parameters with the IJKCallback that receives the room's events.
 */
package com.cyvonex.sdk.config;

import com.cyvonex.sdk.jk.IJKCallback;

public class JKConfig extends LiveConfig {
    public IJKCallback callback;
}
