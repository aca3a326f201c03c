package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvonex.fengxiao.app.main.MainFragment;

/**
 * Pull to refresh on the course tab reloads its page; onPageFinished ends the refresh.
 */
public class MainRefreshListener implements OnRefreshListener {
    public final MainFragment fragment;

    public MainRefreshListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only starts the reload; if the page never finishes, the refresh indicator keeps showing.
        fragment.hyperWebView.reload();
    }
}
