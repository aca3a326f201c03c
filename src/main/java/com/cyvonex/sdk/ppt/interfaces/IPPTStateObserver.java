/*
 * Lets callers register listeners for bitmap loading and view state changes.
 */
package com.cyvonex.sdk.ppt.interfaces;

public interface IPPTStateObserver {
    void setPPTBitmapLoadListener(PPTBitmapLoadListener listener);
    void setViewStateListener(ViewStateListener listener);

}
