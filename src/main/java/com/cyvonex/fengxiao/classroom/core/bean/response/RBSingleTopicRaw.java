package com.cyvonex.fengxiao.classroom.core.bean.response;

import com.cyvonex.fengxiao.base.net.BaseResponse;

/**
 * A topic as the server sends it: data is the topic's JSON, read by its "type".
 */
public class RBSingleTopicRaw extends BaseResponse {
    /**
     * JSON text, parsed a second time once its "type" is read.
     */
    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
