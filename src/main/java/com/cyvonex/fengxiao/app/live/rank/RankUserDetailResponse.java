package com.cyvonex.fengxiao.app.live.rank;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import java.util.List;

/**
 * Who the students of a rank list are: id (i), avatar (a), name (n), class (d).
 */
public class RankUserDetailResponse extends BaseResponse {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The key a rank row is matched on; an int, unlike ZBean.a.
         */
        public int i;
        public String a;
        public String n;
        public String d;

        public int getI() {
            return i;
        }

        public String getA() {
            return a;
        }

        public String getN() {
            return n;
        }

        public String getD() {
            return d;
        }
    }
}
