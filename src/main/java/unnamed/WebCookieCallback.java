/*
 * Cookie-operation callback for TVRoomActivity. It ignores the Boolean result and logs the cookie
 * stored for a fixed address, then calls loadWeb, so the page loads whether or not the cookie step
 * succeeded.
 */
package unnamed;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.cyvonex.fengxiao.app.tv.TVRoomActivity;

public class WebCookieCallback implements ValueCallback<Boolean> {

  public final TVRoomActivity activity;
  public final CookieManager cookieManager;

  public WebCookieCallback(final TVRoomActivity activity, final CookieManager cookieManager) {
    this.activity = activity;
    this.cookieManager = cookieManager;
  }

  @Override
  public void onReceiveValue(final Boolean value) {
    Logger2.logInfo("cookie:" + cookieManager.getCookie("https://m.app.example/"));
    activity.loadWeb();
  }
}
