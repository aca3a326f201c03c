/*
 * Drives a WhiteBoard from PPTInfo snapshots. Each update redraws the ink and the scroll, then
 * loads the slide image only when the current image URL is not among the snapshot's candidate
 * URLs. Images load through the PPTBitmapLoadListener, which tries the candidates in order and
 * moves to the next one on failure. currentPPT and index are the shared state that lets late
 * callbacks for earlier URLs be ignored. ViewStateListener receives loading, dismiss and error
 * events, and the bitmap listener must be set before an update needs an image, because it is
 * called without a null check.
 */
package com.cyvonex.sdk.ppt.presener;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.cyvonex.sdk.ppt.interfaces.PPTBitmapLoadCallBack;
import com.cyvonex.sdk.ppt.interfaces.PPTBitmapLoadListener;
import com.cyvonex.sdk.ppt.interfaces.ViewStateListener;
import com.cyvonex.sdk.ppt.model.PPTInfo;
import com.cyvonex.sdk.ppt.state.PPTStatusCode;
import com.cyvonex.sdk.ppt.view.ppt.WhiteBoard;

public class PPTShowPrestener {
    public static final String TAG = "PPTShowPrestener";

    public Handler mhandler;
    public PPTBitmapLoadListener pptBitmapLoadListener;

    public WhiteBoard whiteBoardView;
    public ViewStateListener viewStateListener;
    public String currentPPT;
    public int index;

    public PPTShowPrestener(WhiteBoard whiteBoard) {
        // Handler on the main looper, whose pending callbacks detachView clears. The board starts
        // hidden.
        this.mhandler = new Handler(Looper.getMainLooper());
        this.whiteBoardView = whiteBoard;
        this.whiteBoardView.setVisibility(View.GONE);
    }

    /**
     * Tries urls[index] and, on error, the next index. With urls {a, b}, a failure of a loads b,
     * and a failure of b reports STATUS_CODE_LOAD_PPTIMAGE_ERROR.
     */
    private void loadBitmap(final String[] urls) {
        if (index >= urls.length){
            return;
        }
        currentPPT = urls[index];
        pptBitmapLoadListener.loadBitmap(urls[index], new PPTBitmapLoadCallBack() {
            @Override
            public void bitmapLoadedSuccess(String url, final Drawable resource) {
                //hide loading
                if (viewStateListener != null) {
                    viewStateListener.onLoadingDismiss();
                }

                // Loading is dismissed for any reply, but only the URL that is still current gets
                // shown, so an image arriving after a newer request is dropped.
                if (currentPPT.equals(url)) {
                    whiteBoardView.show(resource);
                }
            }

            @Override
            public void bitmapLoadedError(String url) {
                // Failures of URLs that are no longer current are ignored, so they do not advance
                // index for the newer request.
                if (!TextUtils.equals(currentPPT, url)) {
                    return;
                }
                index++;
                if (index >= urls.length){
                    if (viewStateListener != null) {
                        viewStateListener.onLoadingDismiss();
                        viewStateListener.onError(PPTStatusCode.STATUS_CODE_LOAD_PPTIMAGE_ERROR);
                    }
                } else {
                    loadBitmap(urls);
                }

            }
        });
    }

    public void clean() {
        // Emptying currentPPT makes the next showPPT reload, even for the same URLs.
        currentPPT = "";
        whiteBoardView.clean();
    }

    public void setPPTBitmapLoadListener(PPTBitmapLoadListener listener) {
        this.pptBitmapLoadListener = listener;
    }

    public void setViewStateListener(ViewStateListener listener) {
        this.viewStateListener = listener;
    }

    public void update(PPTInfo info) {
        Log.d(TAG, "updateInfo:" + info.toString());
        if (whiteBoardView != null) {
            whiteBoardView.draw(info.getLines());
            whiteBoardView.scroll((int) info.getScrolledHeight());
            showPPT(info);
        }
    }

    private void showPPT(final PPTInfo info) {
        String[] urls = info.getUrls();
        if (urls == null || urls.length == 0) {
            return;
        }
        // If the current image is one of the candidates, that slide is already shown or loading,
        // so no reload happens.
        if (!TextUtils.isEmpty(currentPPT)) {
             for (String url : urls) {
                if (TextUtils.equals(currentPPT,url)) {
                    return;
                }
             }
        }

        if (viewStateListener != null) {
            viewStateListener.onLoading();
        }
        // Restarts from the first candidate and clears the old image before loading.
        index = 0;
        whiteBoardView.cleanDrawable();
        loadBitmap(urls);

    }

    public void detachView() {
         mhandler.removeCallbacksAndMessages(null);
    }
}
