/*
 * Relays the result map of a Weex storage adapter operation to JavaScript through the given
 * callback, and does nothing when no callback was supplied; the storage module reference is stored
 * but not read here.
 */
package unnamed;

import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.appfram.storage.WXStorageModule;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

public class StorageResultCallback implements IWXStorageAdapter.OnResultReceivedListener {
    public final WXStorageModule storageModule;
    public final JSCallback callback;

    public StorageResultCallback(WXStorageModule module, JSCallback callback) {
        storageModule = module;
        this.callback = callback;
    }

    @Override
    public void onReceived(Map<String, Object> result) {
        if (callback != null) {
            callback.invoke(result);
        }
    }
}
