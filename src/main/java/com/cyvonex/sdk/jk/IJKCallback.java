/*
 * Adds nothing to ILiveCallback; it is the type that JKConfig.callback holds.
 */
package com.cyvonex.sdk.jk;

import com.cyvonex.sdk.interfaces.ILiveCallback;

public interface IJKCallback extends ILiveCallback {
}
