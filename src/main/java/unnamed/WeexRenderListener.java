package unnamed;

import android.view.View;

import com.taobao.weex.WXSDKInstance;

/**
 * Render lifecycle callbacks. Each one receives the WXSDKInstance the event belongs to.
 */
public interface WeexRenderListener {
    //渲染成功
    void onRenderSuccess(WXSDKInstance instance, int width, int height);

    void onViewCreated(WXSDKInstance instance, View view);

    //刷新成功
    void onRefreshSuccess(WXSDKInstance instance, int width, int height);


    void onException(WXSDKInstance instance, String errorCode, String message);
}
