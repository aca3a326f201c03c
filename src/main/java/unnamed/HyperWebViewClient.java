package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvonex.libs.hyper.HyperContainer;
import com.cyvonex.libs.hyper.webview.HyperWebView;

/**
 * The bridge's entry on a HyperWebView: a page's bridge URL goes to the module it names, a fetch
 * signal makes the view fetch the page's queued messages, and page loading is told to the
 * container's loading listener.
 */
public class HyperWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!JsScripts.isBridgeUrl(url)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        // The fetch signal carries no call itself; it makes the view pull the messages queued in
        // the page.
        if (JsScripts.FETCH_URL.equals(url)) {
            if (view instanceof HyperWebView) {
                ((HyperWebView) view).invokeFetchMessage();
            }
        } else {
            handleMessage(view, url);
        }
        // True even when the view is not a HyperWebView, so a bridge URL is never loaded as a
        // page.
        return true;
    }

    /**
     * One message of the page: a bridge URL, routed to its module's method.
     */
    public void handleMessage(WebView view, String message) {
        if (view instanceof HyperWebView) {
            HyperRoute.parse(message).invoke((HyperWebView) view);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Views that are not containers, or have no loading listener, are skipped.
        if (view instanceof HyperContainer && ((HyperContainer) view).getLoadingListener() != null) {
            ((HyperContainer) view).getLoadingListener().onStart();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view instanceof HyperContainer && ((HyperContainer) view).getLoadingListener() != null) {
            ((HyperContainer) view).getLoadingListener().onStop();
        }
    }
}
