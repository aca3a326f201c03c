/*
 * Data holder that adds one DataBean to BaseResponse: two int counts, a gift string and a type
 * string, each readable directly or through its getter.
 */
package com.cyvonex.fengxiao.classroom.core.bean.response;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import java.io.Serializable;

public class RBFollowReading extends BaseResponse{

    public DataBean data;
    /**
     * Being static, it belongs to the class rather than to any response, and it is not part of the
     * DataBean's serialized state.
     */
    public static final String TYPE = "READING_ALOUD";
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        /**
         * Both int counts read 0 when unset, while giftSN and type stay null.
         */
        public int awardsCount;
        public String giftSN;
        public int awardsCowrieCount;
        public String type;

        public int getAwardsCount() {
            return awardsCount;
        }

        public int getAwardsCowrieCount() {
            return awardsCowrieCount;
        }

        public String getGiftSN() {
            return giftSN;
        }

        public String getType() {
            return type;
        }

        public void setAwardsCount(int awardsCount) {
            this.awardsCount = awardsCount;
        }

        public void setAwardsCowrieCount(int awardsCowrieCount) {
            this.awardsCowrieCount = awardsCowrieCount;
        }

        public void setGiftSN(String giftSN) {
            this.giftSN = giftSN;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
