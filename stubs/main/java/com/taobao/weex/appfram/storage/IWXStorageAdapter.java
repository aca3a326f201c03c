// Stand-in for Weex's com.taobao.weex.appfram.storage.IWXStorageAdapter (served by no registry):
// only the result listener a storage call answers through.
package com.taobao.weex.appfram.storage;

import java.util.Map;

public interface IWXStorageAdapter {

    interface OnResultReceivedListener {
        void onReceived(Map<String, Object> data);
    }
}
