/*
 * Data holder that adds one DataBean of four String values to BaseResponse, with plain accessors
 * and no logic.
 */
package com.cyvonex.fengxiao.classroom.core.bean.response;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import java.io.Serializable;

/**
 * 还原讨论题
 */
public class RBRestoreQuestion extends BaseResponse{

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field names are upper case and the accessors keep that exact spelling, e.g. getSHOW_LINE and
     * setSHOW_LINE, so renaming a field means renaming its accessor pair too. All four stay null
     * until set.
     */
    public static class DataBean implements Serializable{

        public String APPRAISAL;
        public String SHOW_LINE;
        public String BARRAGE;
        public String QUESTION;

        public String getAPPRAISAL() {
            return APPRAISAL;
        }

        public void setAPPRAISAL(String APPRAISAL) {
            this.APPRAISAL = APPRAISAL;
        }

        public String getSHOW_LINE() {
            return SHOW_LINE;
        }

        public void setSHOW_LINE(String SHOW_LINE) {
            this.SHOW_LINE = SHOW_LINE;
        }

        public String getBARRAGE() {
            return BARRAGE;
        }

        public void setBARRAGE(String BARRAGE) {
            this.BARRAGE = BARRAGE;
        }

        public String getQUESTION() {
            return QUESTION;
        }

        public void setQUESTION(String QUESTION) {
            this.QUESTION = QUESTION;
        }
    }
}
