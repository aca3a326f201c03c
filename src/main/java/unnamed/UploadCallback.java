/*
 * Callback that gets a URL when an upload completes, or a failure notice with no arguments.
 */
package unnamed;

public interface UploadCallback {
    void onUploadCompleted(String url);

    void onUploadFailed();
}
