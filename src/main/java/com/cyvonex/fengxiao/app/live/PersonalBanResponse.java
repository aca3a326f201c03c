package com.cyvonex.fengxiao.app.live;

import com.cyvonex.fengxiao.base.net.BaseResponse;

/**
 * Whether the teacher has taken the student's right to speak in this class.
 */
public class PersonalBanResponse extends BaseResponse {
    /**
     * Null when the answer carries no data; check it before reading banned.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * False unless the answer sets it.
         */
        public boolean banned;

        public boolean isBanned() {
            return banned;
        }
    }
}
