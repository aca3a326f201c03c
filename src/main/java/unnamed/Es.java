/*
 * Callbacks for a Weex SDK instance's view creation, render and refresh with their pixel size, and
 * failure with an error code and message.
 */
package unnamed;

import android.view.View;

import com.taobao.weex.WXSDKInstance;

public interface Es {

  void onViewCreated(WXSDKInstance tag, View view);

  void onRenderSuccess(WXSDKInstance tag, int width, int height);

  void onRefreshSuccess(WXSDKInstance tag, int width, int height);

  void onException(WXSDKInstance tag, String errorCode, String msg);
}
