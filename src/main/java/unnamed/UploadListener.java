package unnamed;

/**
 * Progress and outcome of a CDN upload.
 */
public interface UploadListener {
    /**
     * Percent, up to 100 when the last file is done.
     */
    void onProgress(int progress);

    void onSuccess(int requestId);

    /**
     * code is -1 when no HTTP status came.
     */
    void onFailure(int code, String errorMsg);
}
