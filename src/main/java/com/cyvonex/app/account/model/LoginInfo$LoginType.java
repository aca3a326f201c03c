/*
 * Lists the two ways an account can log in: SMS code with account, or account with password.
 */
package com.cyvonex.app.account.model;

public enum LoginInfo$LoginType {
    ACCOUNT_AND_SMS,//手机短信
    ACCOUNT_AND_PASSWORD//账号和密码
}
