/*
 * Holds a mobile number and a kaptcha string with plain accessors; @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.cyvonex.fengxiao.app.login.bean;

import androidx.annotation.Keep;

@Keep
public class GetVerityCodeBean {
    public String mobile,kaptcha;


    public String getKaptcha() {
        return kaptcha;
    }

    public String getMobile() {
        return mobile;
    }

    public void setKaptcha(String kaptcha) {
        this.kaptcha = kaptcha;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
