package unnamed;

import java.io.IOException;

/**
 * Receives the outcome of a request.
 */
public interface ResponseCallback {
    /**
     * Called when the request failed.
     */
    void onFailure(GQ call, IOException e);

    /**
     * Called with the response of the request.
     */
    void onResponse(GQ call, pR response) throws IOException;
}
