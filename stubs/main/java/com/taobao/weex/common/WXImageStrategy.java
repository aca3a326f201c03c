// Stand-in for Weex's com.taobao.weex.common.WXImageStrategy (served by no registry): how one image
// is to be loaded; the app's adapter reads none of its options.
package com.taobao.weex.common;

public class WXImageStrategy {
}
