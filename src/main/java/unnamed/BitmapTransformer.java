package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Applies a transformation to a {@link Resource}.
 *
 * @param <T> The type wrapped by the {@link Resource}.
 */
public interface BitmapTransformer<T> extends Key {

    /**
     * Returns a {@link Resource} containing the transformed data.
     *
     * @param context The associated context.
     * @param resource The {@link Resource} to be transformed.
     * @param outWidth The ideal width of the result.
     * @param outHeight The ideal height of the result.
     */
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
