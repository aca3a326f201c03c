package unnamed;

import android.view.View;

/**
 * Render lifecycle callbacks. Each one receives the WeexInstance the event belongs to.
 */
public interface WeexRenderListener {
    //渲染成功
    void onRenderSuccess(WeexInstance instance, int width, int height);

    void onViewCreated(WeexInstance instance, View view);

    //刷新成功
    void onRefreshSuccess(WeexInstance instance, int width, int height);


    void onException(WeexInstance instance, String errorCode, String message);
}
