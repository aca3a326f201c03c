// Stand-in for Weex's com.taobao.weex.common.WXRenderStrategy (served by no registry).
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
