/*
 * Abstract share callback that holds the sharing activity; subclasses supply the ShareCallback
 * methods.
 */
package unnamed;

import com.cyvonex.app.share.controller.Share2WeChatActivity;

public abstract class WeChatShareListener implements ShareUtils.ShareCallback {
    public final Share2WeChatActivity activity;

    public WeChatShareListener(Share2WeChatActivity activity) {
        this.activity = activity;
    }
}
