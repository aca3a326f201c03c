/*
 * Weex storage result listener that passes the adapter's result map to the JavaScript callback
 * when one was given and otherwise drops it; it also holds the storage module it was created for.
 */
package unnamed;

import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.appfram.storage.WXStorageModule;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

public class WXStorageCallback implements IWXStorageAdapter.OnResultReceivedListener{

    public final WXStorageModule storageModule;
    public final JSCallback jsCallback;

    public WXStorageCallback(final WXStorageModule storageModule, final JSCallback jsCallback) {
        this.storageModule = storageModule;
        this.jsCallback = jsCallback;
    }

    @Override
    public void onReceived(final Map<String, Object> result) {
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

}
