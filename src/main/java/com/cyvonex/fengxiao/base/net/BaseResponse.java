package com.cyvonex.fengxiao.base.net;

/**
 * Envelope of every answer of the REST API: status "1" means success, message says why not.
 */
public class BaseResponse {
    /**
     * Text, not a number: compare with "1".equals(status), never with ==.
     */
    public String status;
    public String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
