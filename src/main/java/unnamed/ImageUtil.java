/*
 * Starts the camera or gallery for a photo, turns a picked Uri back into a file path, and prepares
 * that file for upload. compressImage decodes the file, compressBitmap scales it so its long side
 * is at most MAX_SIDE, and writeJpeg stores the result in the cache directory with an "upload_"
 * prefix. saveBitmap takes the same writing path for a bitmap already in memory.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera and gallery pick for an upload, and the image shrunk (at most MAX_SIDE pixels on its long
 * side) and written as a JPEG into the app's cache before it goes up.
 */
public class ImageUtil {
    public static final int MAX_SIDE = 1280;

    /**
     * The camera app writes the full photo to output instead of returning it in the result Intent,
     * and the write-grant flag lets it write to a content Uri this app owns; read output once the
     * result for requestCode arrives.
     */
    public static void openCamera(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void pickPhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Throws when path is not an existing regular file, and returns null when the file does not
     * decode as an image or the write fails. The output keeps the source's name, so "a.png"
     * becomes "upload_a.png" while holding JPEG data.
     */
    public static File compressImage(Context context, String path, int quality) throws FileNotFoundException {
        File source = new File(path);
        if (!source.isFile()) {
            throw new FileNotFoundException(path);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        return writeJpeg(context, compressBitmap(bitmap), quality, source.getName());
    }

    /**
     * Example: 4000x3000 gives scale 1280/4000 = 0.32, so 1280x960. A bitmap already small enough
     * is returned as the same object, not a copy.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= MAX_SIDE) {
            return bitmap;
        }
        // The float cast avoids integer division, which would make scale 0 for every long side
        // above MAX_SIDE.
        float scale = MAX_SIDE / (float) longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public static File saveBitmap(Context context, Bitmap bitmap) {
        // Quality is fixed at 75 and the name is a millisecond timestamp, so two saves in the same
        // millisecond write the same file.
        return writeJpeg(context, bitmap, 75, System.currentTimeMillis() + ".jpg");
    }

    public static File writeJpeg(Context context, Bitmap bitmap, int quality, String name) {
        // A cache file with the same name is overwritten.
        File file = new File(context.getCacheDir(), "upload_" + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The file path of a picked image: a file Uri's path, or the media store's DATA column of a
     * content Uri; null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds the path; any other scheme goes to the content resolver.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // A null cursor is allowed by try-with-resources and falls through to return null; a
        // non-null one is closed on every path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Throws IllegalArgumentException when the provider has no DATA column.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
