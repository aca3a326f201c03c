/*
 * Runnable that reports a finished Weex render for one instance. It gives the width and height to
 * the render listener and commits a success performance record when a user-track adapter is set.
 * It then logs the instance's performance log under the weex_perf tag.
 */
package unnamed;

import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.common.WXPerformance;
import com.taobao.weex.utils.WXLogUtils;

public class RenderSuccessTask implements Runnable {
    public final WeexInstance instance;
    public final int height;
    public final int width;

    public RenderSuccessTask(WeexInstance instance, int width, int height) {
        this.instance = instance;
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Runnable
    public void run() {
        // With no render listener or no instance id, nothing runs, not even the log; the id also
        // keys the track commit.
        if (WeexInstance.getRenderListener(this.instance) == null || this.instance.instanceId == null) {
            return;
        }
        WeexInstance.getRenderListener(this.instance).onRenderSuccess(this.instance, this.width, this.height);
        if (WeexInstance.getUserTrackAdapter(this.instance) != null) {
            WXPerformance performance = new WXPerformance();
            performance.errCode = WXErrorCode.WX_SUCCESS.getErrorCode();
            performance.args = this.instance.getPerfArgs();
            IWXUserTrackAdapter adapter = WeexInstance.getUserTrackAdapter(this.instance);
            adapter.commit(this.instance.instanceId, null, "jsBridge", performance, this.instance.getTrackParams());
        }
        WXLogUtils.d("weex_perf", WeexInstance.getPerfLog(this.instance).toString());
    }
}
