package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * A Glide request made by ImageLoader; unlike Glide's own, it can still turn into a bitmap request
 * after its model is set.
 */
public class ImageRequest<T> extends RequestBuilder<T> {

    public ImageRequest(Class<T> resourceClass, RequestBuilder<?> other) {
        super(resourceClass, other);
    }

    public ImageRequest<Bitmap> asBitmap() {
        // Built from this request, so its model and options carry over; decodeTypeOf then asks
        // Glide for a Bitmap.
        ImageRequest<Bitmap> request = new ImageRequest<>(Bitmap.class, this);
        request.apply(RequestOptions.decodeTypeOf(Bitmap.class));
        return request;
    }
}
