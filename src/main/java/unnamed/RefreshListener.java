/*
 * Reloads a HyperWebView when the user pulls to refresh on the payment or main screen. The
 * constructor takes the activity's web view at creation, so that field must already be set.
 * Nothing here ends the refresh indicator.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvonex.fengxiao.app.MainActivity;
import com.cyvonex.fengxiao.app.pay.FXPaymentActivity;
import com.cyvonex.libs.hyper.webview.HyperWebView;

/**
 * Pull to refresh reloads the screen's page; its onPageFinished ends the refresh.
 */
public class RefreshListener implements OnRefreshListener {
    public final HyperWebView webView;

    public RefreshListener(FXPaymentActivity activity) {
        this.webView = activity.hyperWebView;
    }

    public RefreshListener(MainActivity activity) {
        this.webView = activity.hyperWebView;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        webView.reload();
    }
}
