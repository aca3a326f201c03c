/*
 * Unchecked exception carrying an int error code with its message, so callers can branch on the
 * code.
 */
package com.cyvonex.iscp.httpserve.net;

/**
 * 用来向上层抛出异常
 */
public class Fault extends RuntimeException {

    public int errorCode;

    public Fault(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
