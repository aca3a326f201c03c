package unnamed;

import com.cyvonex.app.share.controller.Share2WeChatActivity;

/**
 * Share callback that keeps a reference to the sharing activity.
 */
public class WeChatShareCallback implements ShareHelper.ShareCallback {

    public final Share2WeChatActivity activity;

    public WeChatShareCallback(Share2WeChatActivity activity) {
        this.activity = activity;
    }

}
