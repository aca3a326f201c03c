/*
 * Login request fields: a mobile number and its verification code.
 */
package com.cyvonex.fengxiao.app.bean;

import androidx.annotation.Keep;

@Keep
public class LoginRequstBean {
    public String mobile, verifyCode;
}
