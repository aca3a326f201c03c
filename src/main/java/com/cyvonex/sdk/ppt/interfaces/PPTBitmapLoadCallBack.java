package com.cyvonex.sdk.ppt.interfaces;

import android.graphics.drawable.Drawable;

/**
 * Result of one slide image load, answered on the main thread with the url that was asked for.
 */
public interface PPTBitmapLoadCallBack {

    void bitmapLoadedSuccess(String url, Drawable resource);

    /**
     * Called in place of bitmapLoadedSuccess, once per failed load.
     */
    void bitmapLoadedError(String url);
}
