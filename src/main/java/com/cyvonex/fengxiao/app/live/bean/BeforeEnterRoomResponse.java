/*
 * Holds the reply received before entering a live room: a status string, a message, a success flag
 * and a nested DataBean with a list of vendors, a forced vendor, a recommended vendor, a screen
 * type and a show id. Both classes implement Serializable and expose each field publicly and
 * through plain accessors, so either route reads and writes the same state.
 */
package com.cyvonex.fengxiao.app.live.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class BeforeEnterRoomResponse implements Serializable{

    public DataBean data;
    public String message;
    public String status;
    /**
     * A boolean field starts false, so an instance never given a value reads as unsuccessful.
     */
    public boolean success;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Keep
    public static class DataBean  implements Serializable{

        public List<String> allVendor;
        /**
         * Typed Object, so Java serialization of this bean succeeds only when the value stored
         * here, like the one in tvShowId, is itself serializable; the same holds for the List
         * implementation in allVendor.
         */
        public Object forceVendor;
        public String recommendVendor;
        public String screenType;
        public Object tvShowId;

        public List<String> getAllVendor() {
            return allVendor;
        }

        public Object getForceVendor() {
            return forceVendor;
        }

        public String getRecommendVendor() {
            return recommendVendor;
        }

        public String getScreenType() {
            return screenType;
        }

        public Object getTvShowId() {
            return tvShowId;
        }

        public void setAllVendor(List<String> allVendor) {
            this.allVendor = allVendor;
        }

        public void setForceVendor(Object forceVendor) {
            this.forceVendor = forceVendor;
        }

        public void setRecommendVendor(String recommendVendor) {
            this.recommendVendor = recommendVendor;
        }

        public void setScreenType(String screenType) {
            this.screenType = screenType;
        }

        public void setTvShowId(Object tvShowId) {
            this.tvShowId = tvShowId;
        }
    }
}
