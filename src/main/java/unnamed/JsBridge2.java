package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.cyvonex.fengxiao.base.view.WebViewFoAllActivity;

/**
 * Joins the web container's page to the screen's lifecycle: its HyperWebView then tells the page
 * "pageshow" on resume and "pagehide" on pause.
 */
public class JsBridge2 {
    public final WebViewFoAllActivity activity;

    public JsBridge2(WebViewFoAllActivity activity, LifecycleOwner owner) {
        this.activity = activity;
        // hyperView must already be set when this is built.
        owner.getLifecycle().addObserver(activity.hyperView);
    }
}
