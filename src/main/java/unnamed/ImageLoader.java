package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads images through Glide: {@code with(context).load(model)} gives a request to set options on
 * and hand a view or target to; {@code asBitmap()} asks for a bitmap instead of a drawable.
 */
public class ImageLoader {

    public final RequestManager manager;

    public ImageLoader(RequestManager manager) {
        this.manager = manager;
    }

    /**
     * Glide ties the request to the context's lifecycle; with(view) ties it to the view's.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public static ImageLoader with(View view) {
        return new ImageLoader(Glide.with(view));
    }

    public ImageRequest<Drawable> load(Object model) {
        // Glide's builder is wrapped so that asBitmap can still be called after the model is set.
        return new ImageRequest<>(Drawable.class, manager.load(model));
    }

    public ImageRequest<Bitmap> asBitmap() {
        return new ImageRequest<>(Bitmap.class, manager.asBitmap());
    }
}
