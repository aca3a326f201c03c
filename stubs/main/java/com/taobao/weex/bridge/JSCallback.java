package com.taobao.weex.bridge;

/**
 * Stand-in for Weex's JSCallback (Weex is not served): the page callback a bridge method answers
 * through.
 */
public interface JSCallback {
    void invoke(Object data);
}
