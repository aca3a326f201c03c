package unnamed;

/**
 * The token that names one upload request at the upload service: the caller's tag and a nonce.
 */
public class RequestTokenBuilder {

    public static String build(String nonce, String tag) {
        return tag + "-" + nonce;
    }
}
