package com.cyvonex.sdk.ppt.interfaces;

/**
 * Loads one slide image for the whiteboard; the host app supplies it through
 * {@link IPPTStateObserver#setPPTBitmapLoadListener}.
 */
public interface PPTBitmapLoadListener {

    /**
     * Must answer through callBack, passing the same url it was given.
     */
    void loadBitmap(String url, PPTBitmapLoadCallBack callBack);
}
