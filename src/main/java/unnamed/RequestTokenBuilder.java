package unnamed;

/**
 * The one-off token that names a token request: the client's tag and a fresh nonce.
 */
public class RequestTokenBuilder {

    public static String build(String nonce, String clientTag) {
        // Tag first: build("n1", "app") gives "app:n1".
        return clientTag + ":" + nonce;
    }
}
