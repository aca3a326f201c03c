package unnamed;

import android.webkit.ValueCallback;

import com.cyvonex.fengxiao.base.view.WebViewFoAllActivity;

/**
 * Loads the web container's page once its last cookie is set.
 */
public class CookieCallback implements ValueCallback<Boolean> {
    public final WebViewFoAllActivity activity;

    public CookieCallback(WebViewFoAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Boolean value) {
        // Loads whatever the cookie result, so a failed set still opens the page.
        activity.loadWeb();
    }
}
