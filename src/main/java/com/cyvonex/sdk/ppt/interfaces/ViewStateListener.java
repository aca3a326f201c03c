/*
 * Callbacks for loading start, loading end, success, and integer-coded errors.
 */
package com.cyvonex.sdk.ppt.interfaces;

public interface ViewStateListener {

    void onLoading();

    void onLoadingDismiss();

    void onError(int error);
    void onSucc();
}
