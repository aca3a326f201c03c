// Stands in for Weex's com.taobao.weex.bridge.JSCallback (Weex is not served by a registry):
// the callback a bridge module answers a page through; only the member the app calls.
package com.taobao.weex.bridge;

public interface JSCallback {

    void invoke(Object data);
}
