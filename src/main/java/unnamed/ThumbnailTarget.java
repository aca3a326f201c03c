/*
 * Glide target for the picture of an image share. When the bitmap arrives, a new thread runs
 * ShareBitmapTask with it and the share type. If loading fails, the loading view is hidden,
 * ShareManager is told that this channel FAILED, and the activity finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvonex.app.share.controller.Share2WeChatActivity;
import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareResult;

/**
 * Receives the picture of an image share: shares it to WeChat (type 0 friend, else moments), or
 * records the failure when it cannot be loaded.
 */
public class ThumbnailTarget extends CustomTarget<Bitmap> {

    public final Share2WeChatActivity activity;
    public final int type;
    public final ShareChannel channel;

    public ThumbnailTarget(Share2WeChatActivity activity, int type, ShareChannel channel) {
        this.activity = activity;
        this.type = type;
        this.channel = channel;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A callback arriving after the activity has finished is ignored.
        if (activity.mFinished) {
            return;
        }
        // The sharing work runs on its own thread, off the thread Glide delivers on.
        new Thread(new ShareBitmapTask(activity, resource, type)).start();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (activity.mFinished) {
            return;
        }
        activity.mLoadingView.setVisibility(View.GONE);
        // The failure is reported for this channel before the activity closes.
        ShareManager.getInstance().notifyResult(channel, ShareResult.FAILED);
        activity.finish();
    }

    /**
     * The target keeps no reference to the bitmap, so there is nothing to clear here.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
