package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * An {@link Resource} wrapping an {@link BitmapDrawable}.
 */
public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
  public final Resources resources;
  public final Resource<Bitmap> bitmapResource;

  /**
   * Returns a {@link Resource} that wraps the given bitmap resource, or null if the given
   * bitmap resource is null.
   */
  @Nullable
  public static Resource<BitmapDrawable> of(@NonNull Resources resources,
      @Nullable Resource<Bitmap> toWrap) {
    // Null in gives null out, so callers can pass a failed decode straight through.
    if (toWrap == null) {
      return null;
    } else {
      return new BitmapDrawableResource(resources, toWrap);
    }
  }

  /**
   * @param resources the resources used for the {@link BitmapDrawable} returned from
   *                  {@link #get()}
   * @param bitmapResource the resource to wrap
   */
  public BitmapDrawableResource(@NonNull Resources resources,
      @NonNull Resource<Bitmap> bitmapResource) {
    // Nulls are rejected here, so later methods never check.
    this.resources = Preconditions.checkNotNull(resources);
    this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
  }

  @NonNull
  @Override
  public Class<BitmapDrawable> getResourceClass() {
    return BitmapDrawable.class;
  }

  @Override
  public void initialize() {
    // Forwarded only when the wrapped resource supports it; otherwise this is a no-op.
    if (bitmapResource instanceof Initializable) {
      ((Initializable) bitmapResource).initialize();
    }
  }

  @Override
  public int getSize() {
    return bitmapResource.getSize();
  }

  @Override
  public void recycle() {
    // Recycles the bitmap that every drawable returned by get() draws from.
    bitmapResource.recycle();
  }

  @NonNull
  @Override
  public BitmapDrawable get() {
    // Each call makes a new BitmapDrawable, but all of them share the one wrapped bitmap.
    return new BitmapDrawable(resources, bitmapResource.get());
  }
}
