// Stand-in for Weex's com.taobao.weex.appfram.pickers.WXPickersModule (served by no registry): the
// page-facing picker module; the app's copies only hold a reference to it.
package com.taobao.weex.appfram.pickers;

public class WXPickersModule {
}
