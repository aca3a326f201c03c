package com.cyvonex.iscp.httpserve.httpframe.model;

import androidx.annotation.Keep;

/**
 * The ISCP server's envelope: code 0 is success, data carries the answer.
 */
@Keep
public class Response<T> {
    public int code;
    public String message;
    public T data;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is left out, so logging a response never prints its payload.
        return "Response{code=" + code + ", message=" + message + "}";
    }
}
