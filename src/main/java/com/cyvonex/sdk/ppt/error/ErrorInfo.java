/*
 * An error value object built through create, which supplies a default message when the caller
 * passes none. @Keep preserves the class when the code is shrunk or renamed.
 */
package com.cyvonex.sdk.ppt.error;

import androidx.annotation.Keep;

@Keep
public class ErrorInfo{

    public static final int ERROR_NET_WORK = -1;
    public static final int ERROR_INVALID_URL = -2;
    public static final int ERROR_COURSE = -3;
    public static final int ERROR_COURSE_TIMEOUT = -4;
    public static final int ERROR_LOAD_ROOM = -5;
    public static final int ERROR_COURSE_CONTAINER = -6;

    public static final int ERROR_SIG_ERROR = -100;

    public int code;
    public String msg;

    /**
     * The code is stored unchanged; only the message is filled in.
     */
    public static ErrorInfo create(int code, String msg) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.code = code;
        // A null or empty msg triggers the default. Codes -1, -3 and -4 have their own text; every
        // other code, such as -2, -5, -6 or -100, gets "unknown error". For example, create(-4)
        // returns code -4 with the timeout text.
        if (msg == null || msg.length() == 0) {
            switch (code) {
                case ERROR_NET_WORK:
                    msg = "网络异常";
                    break;
                case ERROR_COURSE:
                    msg = "课件播放出错";
                    break;
                case ERROR_COURSE_TIMEOUT:
                    msg = "课件获取超时";
                    break;
                default:
                    msg = "unknown error";
            }
        }
        errorInfo.msg = msg;
        return errorInfo;
    }

    public static ErrorInfo create(int code) {
        return create(code, null);
    }

    @Override
    public String toString() {
        return "ErrorInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
