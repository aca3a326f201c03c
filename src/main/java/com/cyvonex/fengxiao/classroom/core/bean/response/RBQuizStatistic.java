/*
 * Data holder that adds one DataBean of four String values to BaseResponse, each reachable as a
 * public field or through its getter and setter; no method computes or checks anything.
 */
package com.cyvonex.fengxiao.classroom.core.bean.response;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import java.io.Serializable;

public class RBQuizStatistic extends BaseResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All four fields are Strings and stay null until set, with no conversion in the accessors.
     */
    public static class DataBean implements Serializable{

        public String i;
        public String r;
        public String rr;
        public String t;

        public String getI() {
            return i;
        }

        public void setI(String i) {
            this.i = i;
        }

        public String getR() {
            return r;
        }

        public void setR(String r) {
            this.r = r;
        }

        public String getRr() {
            return rr;
        }

        public void setRr(String rr) {
            this.rr = rr;
        }

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }
    }
}
