package unnamed;

import android.graphics.Bitmap;

/**
 * Told by InterceptWebViewClient when a page of the host's web view starts and finishes loading.
 */
public interface PageListener {
    /**
     * Gets the url and favicon the web view passes when a load starts.
     */
    void onPageStarted(String url, Bitmap favicon);

    void onPageFinished();
}
