// Stand-in for Weex's com.taobao.weex.appfram.storage.WXStorageModule (served by no registry): the
// page-facing storage module; the app's copies only hold a reference to it.
package com.taobao.weex.appfram.storage;

public class WXStorageModule {
}
