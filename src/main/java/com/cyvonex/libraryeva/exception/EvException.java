package com.cyvonex.libraryeva.exception;

import androidx.annotation.Keep;

/**
 * An evaluation failure with one of the EvError codes (or the engine's own code).
 */
@Keep
public class EvException extends Exception {
    public int code;
    /**
     * getMessage returns this field rather than Exception's own message. The no-argument form
     * therefore gives null.
     */
    public String message;

    public EvException() {
    }

    public EvException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
