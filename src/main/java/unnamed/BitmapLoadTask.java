/*
 * Runnable that loads a URL as a bitmap fitted into 150 by 150 pixels, waits for it on the running
 * thread, and hands the compressed bytes to a thumbnail callback. If the wait is interrupted or
 * the load fails, the bundled default share icon is decoded from assets and delivered instead, so
 * the callback still gets an image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class BitmapLoadTask implements Runnable {

    public final Context context;
    public final String url;
    public final ShareUtils.ThumbnailCallback callback;

    public BitmapLoadTask(Context context, String url, ShareUtils.ThumbnailCallback cb) {
        this.context = context;
        this.url = url;
        this.callback = cb;
    }

    @Override
    public void run() {
        Future target = ImageLoader.with(context)
                .load(url)
                .asBitmap()
                .fitCenter()
                .into(150, 150);

        ShareUtils.ThumbnailCallback cb = this.callback;
        // A null callback returns here, before this thread blocks on the result.
        if (cb == null) {
            return;
        }
        try {
            // get() blocks the running thread until the load completes or fails.
            final Bitmap bmp = (Bitmap) target.get();
            cb.onThumbnailLoaded(ImageUtils.toByteArray(ImageUtils.compressBitmap(bmp)));
        } catch (InterruptedException e) {
            try {
                // If opening the asset throws, the exception is only printed and the callback
                // receives nothing.
                Bitmap defaultBmp = BitmapFactory.decodeStream(context.getAssets().open("share/default_icon.png"));
                cb.onThumbnailLoaded(ImageUtils.toByteArray(ImageUtils.compressBitmap(defaultBmp)));
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        } catch (ExecutionException e) {
            try {
                Bitmap defaultBmp = BitmapFactory.decodeStream(context.getAssets().open("share/default_icon.png"));
                cb.onThumbnailLoaded(ImageUtils.toByteArray(ImageUtils.compressBitmap(defaultBmp)));
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }
}
