package unnamed;

/**
 * Outcome of an ISCP upload: the server's data on success.
 */
public interface UploadCallback2<T> {
    void onSuccess(T data);

    /**
     * No reason is given; the caller only learns the upload ended.
     */
    void onFail();
}
