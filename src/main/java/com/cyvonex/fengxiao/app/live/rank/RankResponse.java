package com.cyvonex.fengxiao.app.live.rank;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import java.util.List;

/**
 * A rank list: the student's own rank (b) and points (c), how often the student spoke (d), and the
 * rows (z: account id a, points b), best first.
 */
public class RankResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The student's own rank and points; the rows in z are separate from these.
         */
        public int b;
        public int c;
        public String d;
        public List<ZBean> z;

        public int getB() {
            return b;
        }

        public int getC() {
            return c;
        }

        public String getD() {
            return d;
        }

        public List<ZBean> getZ() {
            return z;
        }

        public static class ZBean {
            /**
             * The account id as text; RankUserDetailResponse.DataBean.i is an int, so matching the
             * two needs a conversion.
             */
            public String a;
            public int b;

            public String getA() {
                return a;
            }

            public int getB() {
                return b;
            }
        }
    }
}
