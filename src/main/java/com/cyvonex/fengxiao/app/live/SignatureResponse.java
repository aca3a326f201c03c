/*
 * Response carrying a login signature. isSuccess requires status "1" and a data block, so
 * getData() is non-null whenever it returns true. toString leaves the signature out.
 */
package com.cyvonex.fengxiao.app.live;

import com.cyvonex.fengxiao.base.net.BaseResponse;

/**
 * The Tencent login signature of one identifier.
 */
public class SignatureResponse extends BaseResponse {
    public DataBean data;

    public boolean isSuccess() {
        return "1".equals(status) && data != null;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String signature;

        public String getSignature() {
            return signature;
        }
    }

    @Override
    public String toString() {
        return "SignatureResponse{status=" + status + ", message=" + message + "}";
    }
}
