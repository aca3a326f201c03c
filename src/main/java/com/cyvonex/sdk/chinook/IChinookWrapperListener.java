package com.cyvonex.sdk.chinook;

import com.cyvonex.sdk.wrapper.IWrapperListener;

/**
 * What the chinook observers report; the same events a wrapper hands to its player.
 */
public interface IChinookWrapperListener extends IWrapperListener {
}
