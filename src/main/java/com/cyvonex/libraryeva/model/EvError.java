/*
 * Error value pairing an int code with an optional message. The named codes run one apart from
 * -1000 down to -1010, and the fields are public, so either can be changed after construction.
 */
package com.cyvonex.libraryeva.model;

import androidx.annotation.Keep;

@Keep
public class EvError {
    public static final int ERROR_UNKOWN = -1000;//Error 未知错误
    public static final int ERROR_CONFIG = -1001;//Error 配置错误
    public static final int ERROR_STATUS = -1002;//Error 状态错误
    public static final int ERROR_NET_BROKEN = -1003;//网络错误
    public static final int ERROR_SERVER_TIMEOUT = -1004;//服务超时
    public static final int ERROR_AUTH_FAILED = -1005;//授权失败
    public static final int ERROR_NO_RECORD_PERMISSION = -1006;//没有录音权限
    public static final int ERROR_NO_STORAGE_PERMISSION = -1007;//没有读写权限
    public static final int ERROR_PARAMS = -1008;//参数错误
    public static final int ERROR_NOT_SUPORTED_TYPE = -1009;//不支持的类型
    public static final int ERROR_SDK = -1010;//SDK内部错误

    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * message stays null with this constructor, so getMessage returns null.
     */
    public EvError(int code) {
        this.code = code;
    }

    public EvError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Leaves code at 0, which matches none of the named constants, and message null.
     */
    public EvError() {
    }
}
