/*
 * Server answer for a test paper: data holds the paper's type, its total time and the raw topic
 * entries. Both levels implement Serializable, as Java serialization of the paper requires.
 */
package com.cyvonex.fengxiao.classroom.core.bean.response.quiz;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A test paper: its type (LEARNING_IN_TEST / LEARNING_OUT_TEST), its time in seconds and its
 * topics, each raw entry being {"sequence": n, "topic": {...}}.
 */
public class RBMultiTopic extends BaseResponse implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String questionType;
        /**
         * Stays 0 when the answer leaves it out.
         */
        public int totalTime;
        /**
         * Entries are left as JSON text; turning them into topics is up to the code that reads
         * them.
         */
        public List<String> raws;

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public List<String> getRaws() {
            return raws;
        }

        public void setRaws(List<String> raws) {
            this.raws = raws;
        }
    }
}
