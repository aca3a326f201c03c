/*
 * Loads the fragment's web content when a boolean result arrives. The value is ignored, so true
 * and false both trigger the load.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.cyvonex.fengxiao.app.main.MainFragment;

public class MainFragmentLoadCallback implements ValueCallback<Boolean> {

    public final MainFragment fragment;

    public MainFragmentLoadCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(Boolean success) {
        this.fragment.loadWeb();
    }
}
