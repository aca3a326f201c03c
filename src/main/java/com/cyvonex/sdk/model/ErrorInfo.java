/*
 * Error record that pairs a numeric code with a message, with named negative codes and factories
 * that fill in a default message.
 */
package com.cyvonex.sdk.model;

import androidx.annotation.Keep;

@Keep
public class ErrorInfo {

    public static final int ERROR_NET_WORK = -1;
    public static final int ERROR_INVALID_URL = -2;
    public static final int ERROR_COURSE = -3;
    public static final int ERROR_COURSE_TIMEOUT = -4;
    public static final int ERROR_LOAD_ROOM = -5;
    public static final int ERROR_FETCH_CLIENT = -6;
    public static final int ERROR_SIG_ERROR = -100;


    //错误码
    public int code;

    //错误信息
    public String msg;

    public ErrorInfo() {
    }

    /**
     * A null or empty msg is replaced by a default chosen from the code, and any other msg is kept
     * whatever the code. Only -1, -3 and -4 have their own text (network error, courseware
     * playback error, courseware fetch timeout); every other code, for example create(-5, ""),
     * gets unknown error.
     */
    public static ErrorInfo create(int code, String msg) {
        ErrorInfo info = new ErrorInfo();
        info.code = code;
        //根据错误码设置默认错误信息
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
        info.msg = msg;
        return info;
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
