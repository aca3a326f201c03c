/*
 * Ignores the Boolean a WebView callback delivers and reloads the page through
 * SellFragment.loadWeb once the callback fires.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.cyvonex.fengxiao.app.main.SellFragment;

public class CookieCallback2 implements ValueCallback<Boolean> {

    public final SellFragment fragment;

    public CookieCallback2(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(Boolean aBoolean) {
        fragment.loadWeb();
    }
}
