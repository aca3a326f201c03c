/*
 * Unchecked exception whose three constructors pass message and cause straight to
 * RuntimeException.
 */
package com.cyvonex.fengxiao.base.util;

public class VKException extends RuntimeException {


    public VKException(Throwable cause) {
        super(cause);
    }

    public VKException(String message, Throwable cause) {
        super(message, cause);
    }

    public VKException(String message) {
        super(message);
    }
}
