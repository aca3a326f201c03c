/*
 * Thumbnail callback for sharing to WeChat. It posts the loaded bytes, along with this callback
 * and its index, as a ShareImageTask on the activity's handler, so the work runs on that handler's
 * thread.
 */
package unnamed;

import com.cyvonex.app.share.controller.Share2WeChatActivity;

public class ShareImageCallback implements ShareUtils.ThumbnailCallback {
    public final Share2WeChatActivity activity;
    public final int index;

    public ShareImageCallback(Share2WeChatActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onThumbnailLoaded(byte[] bytes) {
        this.activity.mHandler.post(new ShareImageTask(this, bytes));
    }
}
