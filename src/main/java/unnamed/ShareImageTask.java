/*
 * Completes a share once image bytes are ready. Unless the activity has already finished, it hides
 * the loading view. With non-null bytes, it also shares a web page built from the image and the
 * activity's share data, then closes the activity.
 */
package unnamed;

import android.view.View;
import com.cyvonex.app.share.controller.Share2WeChatActivity;

public class ShareImageTask implements Runnable {

    public final ShareImageCallback holder;
    public final byte[] imageBytes;

    public ShareImageTask(ShareImageCallback holder, byte[] imageBytes) {
        this.holder = holder;
        this.imageBytes = imageBytes;
    }

    @Override
    public void run() {
        // A finished activity is left untouched, including its loading view.
        if (this.holder.activity.mFinished) {
            return;
        }
        // Loading is hidden even when the bytes are null, and then nothing is
        // shared and the activity stays open.
        this.holder.activity.mLoadingView.setVisibility(View.GONE);
        // The activity serves as the context for ShareUtils.getInstance, and the holder's index is
        // passed through unchanged.
        Share2WeChatActivity activity = this.holder.activity;
        if (this.imageBytes != null) {
            ShareUtils.getInstance(activity).shareWebpage(this.holder.index, this.imageBytes, this.holder.activity.getShareData().getLink(), this.holder.activity.getShareData().getTitle(), this.holder.activity.getShareData().getDescription(), this.holder.activity.getShareData().getType());
            this.holder.activity.finish();
        }
    }
}
