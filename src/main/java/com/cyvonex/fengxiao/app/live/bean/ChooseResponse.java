/*
 * Response listing the vendor lines for a class: every available vendor, the forced one, the
 * recommended one and the screen type, all as strings from the server.
 */
package com.cyvonex.fengxiao.app.live.bean;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import java.util.List;

/**
 * The lines (vendors) a class can run on, which one is forced or recommended, and its screen type.
 */
public class ChooseResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<String> allVendor;
        public String forceVendor;
        public String recommendVendor;
        public String screenType;

        public List<String> getAllVendor() {
            return allVendor;
        }

        public String getForceVendor() {
            return forceVendor;
        }

        public String getRecommendVendor() {
            return recommendVendor;
        }

        public String getScreenType() {
            return screenType;
        }
    }

    @Override
    public String toString() {
        // Reports only the status and message, so logs never show the vendor lists.
        return "ChooseResponse{status=" + status + ", message=" + message + "}";
    }
}
