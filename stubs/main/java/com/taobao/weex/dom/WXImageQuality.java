// Stand-in for Weex's com.taobao.weex.dom.WXImageQuality (served by no registry).
package com.taobao.weex.dom;

public enum WXImageQuality {
    ORIGINAL, LOW, NORMAL, HIGH, AUTO
}
