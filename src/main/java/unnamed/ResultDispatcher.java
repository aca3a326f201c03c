/*
 * Runnable that parses the HTTP result body into a map with ResultParser and passes the map to the
 * listener.
 */
package unnamed;

import java.util.Map;

public class ResultDispatcher implements Runnable {

    public final ResultCallbacks.MapResultListener callback;
    public final HttpResult source;

    public ResultDispatcher(HttpResult httpResult,
                            ResultCallbacks.MapResultListener callback) {
        this.source = httpResult;
        this.callback = callback;
    }

    @Override
    public void run() {
        Map<String, Object> resultMap = ResultParser.toMap(HttpResult.getBody(source));
        // The body is parsed before this check, so a null listener just drops the map.
        if (callback == null)
            return;
        callback.onResult(resultMap);
    }
}
