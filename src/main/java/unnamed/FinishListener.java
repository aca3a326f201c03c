package unnamed;

import com.cyvonex.fengxiao.base.view.WebViewFoAllActivity;

/**
 * Closes the web container when its page is done.
 */
public class FinishListener implements HyperFinishListener {
    public final WebViewFoAllActivity activity;

    public FinishListener(WebViewFoAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Finishes the whole activity, not just the page.
        activity.finish();
    }
}
