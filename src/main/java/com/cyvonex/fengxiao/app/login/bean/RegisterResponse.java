/*
 * Server answer whose data carries the new account's id, mobile, token and avatar. data has no
 * default, so it stays null unless the answer fills it; read status before getData.
 */
package com.cyvonex.fengxiao.app.login.bean;

import androidx.annotation.Keep;

import com.cyvonex.fengxiao.base.net.BaseResponse;

/**
 * Answer of a register: the new account's session.
 */
@Keep
public class RegisterResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Kept as well, so its field names survive code shrinking.
     */
    @Keep
    public static class DataBean {
        public int accountId;
        public String mobile, token, avatar;

        public int getAccountId() {
            return accountId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getToken() {
            return token;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
