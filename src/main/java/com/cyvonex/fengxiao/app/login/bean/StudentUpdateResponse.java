/*
 * Answer without payload; the inherited status and message alone report the outcome.
 */
package com.cyvonex.fengxiao.app.login.bean;

import androidx.annotation.Keep;

import com.cyvonex.fengxiao.base.net.BaseResponse;

@Keep
public class StudentUpdateResponse extends BaseResponse {
}
