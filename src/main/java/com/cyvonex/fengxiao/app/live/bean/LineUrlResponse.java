package com.cyvonex.fengxiao.app.live.bean;

import com.cyvonex.fengxiao.base.net.BaseResponse;

/**
 * The URL the in-house live engine enters a room with.
 */
public class LineUrlResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the answer has no data, so check it before entering a room.
         */
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
