/*
 * Storage result listener that hands each result map received from the storage adapter to a
 * JavaScript callback.
 */
package unnamed;

import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.appfram.storage.WXStorageModule;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

public class StorageCallback implements IWXStorageAdapter.OnResultReceivedListener {

    public final WXStorageModule storageModule;
    public final JSCallback callback;

    public StorageCallback(WXStorageModule module, JSCallback callback) {
        this.storageModule = module;
        this.callback = callback;
    }

    @Override
    public void onReceived(Map<String, Object> result) {
        // When the callback is null, the result is dropped without error.
        if (callback != null) {
            callback.invoke(result);
        }
    }
}
