/*
 * Runnable that sends one key/value request through RequestClient on the thread that runs it,
 * decodes the reply bytes into a map and hands that map to the callback.
 */
package unnamed;

import java.util.Map;

public class RequestTask implements Runnable {

    public final RequestClient client;
    public final String key;
    public final String value;
    public final RequestCallbacks.ResultCallback callback;

    public RequestTask(RequestClient client, String key, String value, final RequestCallbacks.ResultCallback callback) {
        this.client = client;
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        byte[] bytes = RequestClient.send(client, key, value, false, true);
        final Map<String, Object> wupResponse = ResponseDecoder.decode(bytes);
        // The request is still sent and decoded without a callback; only the delivery is skipped.
        if(callback == null){
            return;
        }
        // onResult runs on the executing thread, which need not be the UI thread.
        callback.onResult(wupResponse);
    }
}
