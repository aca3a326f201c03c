/*
 * Request body for setting a password: the password and its confirmation, the mobile and its
 * verifyCode. Fields are public; each setter only assigns, and nothing here compares the two
 * passwords.
 */
package com.cyvonex.fengxiao.app.login.bean;

import androidx.annotation.Keep;

@Keep
public class SetPasswordRequest {
    public String password, confirmPassword, mobile, verifyCode;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
