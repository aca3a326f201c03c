package unnamed;

/**
 * Envelope of the gift service's answers: status 0 means success, content is the payload.
 */
public class GetResponse<T> {
    public int status;
    public String message;
    /**
     * Read only when status is 0; it may still be null.
     */
    public T content;
}
