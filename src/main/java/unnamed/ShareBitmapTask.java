package unnamed;

import android.graphics.Bitmap;

import com.cyvonex.app.share.controller.Share2WeChatActivity;

/**
 * Sends an image share to WeChat (type 0 friend, else moments) with a thumbnail made from the
 * picture, off the main thread, then closes the share screen.
 */
public class ShareBitmapTask implements Runnable {

    public final Share2WeChatActivity activity;
    public final Bitmap bitmap;
    public final int type;

    public ShareBitmapTask(Share2WeChatActivity activity, Bitmap bitmap, int type) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.type = type;
    }

    @Override
    public void run() {
        // Compressing and converting run on this runnable's thread; only finish is posted to the
        // UI thread.
        byte[] thumbData = ImageUtils.toByteArray(ImageUtils.compressBitmap(bitmap));
        ShareUtils.getInstance(activity).shareImage(type, bitmap, thumbData);
        // The screen closes after the share call returns, whatever its outcome.
        activity.runOnUiThread(activity::finish);
    }
}
