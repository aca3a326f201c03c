package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

import java.io.IOException;

/**
 * A single HTTP request and its response.
 */
public interface HttpCall extends Cloneable {
    /** Returns the request of this call. */
    Request request();

    /**
     * Runs the request immediately and blocks until the response is available.
     *
     * @throws IOException if the request could not be executed.
     */
    Response execute() throws IOException;

    /**
     * Schedules the request to be executed later.
     *
     * @param responseCallback the callback that receives the response or the failure.
     */
    void enqueue(ResponseCallback responseCallback);

    /**
     * Cancels the request, if possible.
     */
    void cancel();

    /**
     * Whether this call has been cancelled.
     */
    boolean isCanceled();

    /** Returns the timeout of this call. */
    Timeout timeout();

    /**
     * Creates one call per request; per the contract above, nothing runs until execute or enqueue.
     */
    interface Factory {
        HttpCall newCall(Request request);
    }
}
