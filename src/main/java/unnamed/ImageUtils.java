package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Turns a picture into the small thumbnail a share message carries.
 */
public class ImageUtils {

    /**
     * Longest side of a share thumbnail, in pixels.
     */
    public static final int THUMB_SIZE = 150;

    /**
     * Scales the bitmap down, keeping its aspect, so that neither side exceeds THUMB_SIZE; a
     * smaller bitmap is returned as it is.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= THUMB_SIZE) {
            return bitmap;
        }
        // For example 600x400 scales by 0.25 to 150x100; Math.max keeps a very thin image at least
        // 1 pixel on each side.
        float scale = (float) THUMB_SIZE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85; any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
