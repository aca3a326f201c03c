/*
 * Loading listener for the web view activity. Start only logs. Stop logs and then calls the page's
 * JavaScript method event with pageshow and two null arguments.
 */
package unnamed;

import com.cyvonex.fengxiao.base.view.WebViewFoAllActivity;

public class WebViewLifecycleListener implements HyperLoadingListener {
    public final WebViewFoAllActivity activity;

    public WebViewLifecycleListener(WebViewFoAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        Logger.log("onstart");
    }

    @Override
    public void onStop() {
        Logger.log("onStop");
        this.activity.hyperView.invokeJsMethod("event", "pageshow", null, null);
    }
}
