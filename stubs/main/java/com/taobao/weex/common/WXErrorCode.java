// Stand-in for Weex's com.taobao.weex.common.WXErrorCode (served by no registry): only the code the
// app's SDK start reports.
package com.taobao.weex.common;

public enum WXErrorCode {
    WX_KEY_EXCEPTION_SDK_INIT("-2001", "[WX_KEY_EXCEPTION_SDK_INIT]");

    private final String errorCode;
    private final String errorMsg;

    WXErrorCode(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
