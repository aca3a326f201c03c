/*
 * The constructor ties one Qiniu upload manager to a single HTTPS endpoint. upload resets the
 * counters and hands every file to the manager with the same token, so the puts run asynchronously
 * and upload returns at once. Each put gets a KodoUploadCallback that reports back through the
 * static accessors: it advances uploaded, sets failed and calls notifyError. The counters belong
 * to the wrapper, so run one batch at a time; calling upload again resets the counts the earlier
 * callbacks still use.
 */
package unnamed;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.List;

/**
 * Uploads files to Qiniu Kodo at the endpoint the storage credential names, each under its key;
 * KodoUploadCallback counts the files done and tells the callback when all are up or one fails.
 */
public class KodoUploadWrapper {

    public interface Callback {
        void onComplete(int total);

        void onError(int code, String message);
    }

    public interface ProgressListener {
        void onProgress();
    }

    public final UploadManager uploadManager;
    public Callback callback;
    public ProgressListener progressListener;
    public int total;
    public int uploaded;
    public boolean failed;

    public KodoUploadWrapper(String endpoint) {
        // FixedZone with a single host sends every upload to the given endpoint.
        Configuration configuration = new Configuration.Builder()
                .zone(new FixedZone(new String[]{endpoint}))
                .useHttps(true)
                .build();
        uploadManager = new UploadManager(configuration);
    }

    /**
     * files and keys pair by index, so keys needs at least as many entries as files, or get throws
     * IndexOutOfBoundsException. With empty files, total is 0 and no put starts.
     */
    public void upload(String token, List<String> files, List<String> keys, Callback callback, ProgressListener progressListener) {
        this.callback = callback;
        this.progressListener = progressListener;
        this.total = files.size();
        this.uploaded = 0;
        this.failed = false;
        for (int i = 0; i < files.size(); i++) {
            uploadManager.put(new File(files.get(i)), keys.get(i), token, new KodoUploadCallback(this), null);
        }
    }

    public static Callback getCallback(KodoUploadWrapper wrapper) {
        return wrapper.callback;
    }

    public static ProgressListener getProgressListener(KodoUploadWrapper wrapper) {
        return wrapper.progressListener;
    }

    public static void advanceProgress(KodoUploadWrapper wrapper) {
        wrapper.uploaded++;
    }

    public static void setFailed(KodoUploadWrapper wrapper, boolean failed) {
        wrapper.failed = failed;
    }

    public static int getUploaded(KodoUploadWrapper wrapper) {
        return wrapper.uploaded;
    }

    public static int getTotal(KodoUploadWrapper wrapper) {
        return wrapper.total;
    }

    /**
     * A null callback makes errors silent instead of throwing.
     */
    public static void notifyError(KodoUploadWrapper wrapper, int code, String message) {
        if (wrapper.callback != null) {
            wrapper.callback.onError(code, message);
        }
    }
}
