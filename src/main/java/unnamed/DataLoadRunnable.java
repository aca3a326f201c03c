/*
 * Task that fetches the value for one key from a DataRepository, converts it to a map and passes
 * the map to a listener, if one was given.
 */
package unnamed;

import java.util.Map;

public class DataLoadRunnable implements Runnable {
    public final DataRepository repository;
    public final String key;
    public final DataLoader.MapResultListener callback;

    public DataLoadRunnable(DataRepository repository, String key, DataLoader.MapResultListener callback) {
        this.repository = repository;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        Map<String, Object> map = ResultConverter.toMap(DataRepository.fetch(repository, key));
        final DataLoader.MapResultListener callback = this.callback;
        // The fetch and the conversion still run when no listener is set; only the delivery is
        // skipped.
        if (callback == null) {
            return;
        }
        callback.onResult(map);
    }
}
