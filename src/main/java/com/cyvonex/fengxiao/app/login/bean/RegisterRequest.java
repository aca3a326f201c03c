/*
 * Request body holding mobile, verifyCode and password; the fields are public, and each setter
 * only assigns its value without any check.
 */
package com.cyvonex.fengxiao.app.login.bean;

import androidx.annotation.Keep;

@Keep
public class RegisterRequest {
    public String mobile, verifyCode, password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
