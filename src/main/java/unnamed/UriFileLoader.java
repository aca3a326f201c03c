/*
 * Glide model loader that turns a media-store Uri into the File behind it. handles() accepts only
 * Uris that MediaStoreUtil says are media-store Uris. buildLoadData keys the load by the Uri and
 * returns a fetcher. The fetcher reads the file path from the content resolver and reports either
 * the File or a failure. Factory builds a new loader for each build call and keeps nothing that
 * needs releasing.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Converts {@link Uri}s pointing to media store assets to {@link java.io.File}s
 * containing the asset data.
 */
public final class UriFileLoader implements ModelLoader<Uri, File> {
    public final Context context;

    public UriFileLoader(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader.LoadData<File> buildLoadData(@NonNull Uri uri, int width, int height,
                                         @NonNull Options options) {
        // The Uri itself is the cache key, so two loads of the same Uri share a cache entry
        // whatever size is asked for.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), new UriFileFetcher(context, uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }

    /**
     * Factory for loading {@link Uri}s into {@link java.io.File}s containing the
     * data from media store {@link Uri}s.
     */
    public static final class Factory implements ModelLoaderFactory<Uri, File> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, File> build(MultiModelLoaderFactory multiFactory) {
            return new UriFileLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    private static class UriFileFetcher implements DataFetcher<File> {
        /**
         * Only the file-path column is requested from the content resolver.
         */
        public static final String[] DATA_PROJECTION = {
            "_data",
        };

        public final Context context;
        public final Uri uri;

        public UriFileFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super File> callback) {
            // The query runs synchronously inside loadData, so nothing is still running when
            // cancel or cleanup is called, and both do nothing.
            final Cursor cursor = context.getContentResolver().query(uri, DATA_PROJECTION, null /*selection*/,
                null /*selectionArgs*/, null /*sortOrder*/);
            String filePath = null;
            if (cursor != null) {
                try {
                    // Only the first row is read; an empty result leaves filePath null.
                    if (cursor.moveToFirst()) {
                        filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    }
                } finally {
                    // The cursor is closed even when the column is missing and
                    // getColumnIndexOrThrow throws.
                    cursor.close();
                }
            }

            // A null cursor, no rows, or a null or empty path all end in the same
            // FileNotFoundException naming the Uri.
            if (TextUtils.isEmpty(filePath)) {
                callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
            } else {
                File file = new File(filePath);
                callback.onDataReady(file);
            }
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        @NonNull
        public Class<File> getDataClass() {
            return File.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data came from the device, not from the network.
            return DataSource.LOCAL;
        }
    }
}
