package com.cyvonex.fengxiao.app.live.bean;

import com.cyvonex.fengxiao.base.net.BaseResponse;

/**
 * The answer to a line change log.
 */
public class ChangeLineLogResponse extends BaseResponse {
}
