package unnamed;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

/**
 * Receives the outcome of a request.
 */
public interface ResponseCallback {
    /**
     * Called when the request failed.
     */
    void onFailure(Call call, IOException e);

    /**
     * Called with the response of the request.
     */
    void onResponse(Call call, Response response) throws IOException;
}
