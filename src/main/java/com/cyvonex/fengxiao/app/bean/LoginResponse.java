package com.cyvonex.fengxiao.app.bean;

import androidx.annotation.Keep;

import com.cyvonex.fengxiao.base.net.BaseResponse;

/**
 * Answer of a login (by code or password): the session the app keeps in user_config.
 */
@Keep
public class LoginResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, which leaves out the token and avatar.
        return "LoginResponse{status='" + status + "', message='" + message + "', data=" + data + '}';
    }

    @Keep
    public static class DataBean {
        public int accountId;
        public String mobile;
        public String token;
        public String avatar;
        /** true while the account still has no password of its own (made by a code login) */
        public boolean resetPassword;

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

        public boolean isResetPassword() {
            return resetPassword;
        }

        @Override
        public String toString() {
            // The token and avatar are left out, so logging this never prints the token.
            return "{accountId=" + accountId + ", mobile='" + mobile + "', resetPassword=" + resetPassword + '}';
        }
    }
}
