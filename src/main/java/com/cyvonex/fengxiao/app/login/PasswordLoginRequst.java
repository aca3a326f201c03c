package com.cyvonex.fengxiao.app.login;

import androidx.annotation.Keep;

/**
 * Body of a password login; kaptcha is the image captcha's text, empty until the server asks for it.
 */
@Keep
public class PasswordLoginRequst {
    public String mobile, password, kaptcha;
}
