/*
 * Holds one question's answer result as BaseResponse plus a DataBean.
 * RBPaperQuizAnswer.extractSingleTopicAnswer builds one by copying a single AwardsListBean entry
 * field by field. The DataBean's eleven fields match that entry's field names and types exactly,
 * and the copy relies on that match.
 */
package com.cyvonex.fengxiao.classroom.core.bean.response;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import java.io.Serializable;

public class RBSingleTopicAnswer extends BaseResponse{

    /**
     * Null unless setData is called; extractSingleTopicAnswer always sets it before returning a
     * non-null result.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Score, star, isRight and the other values are Strings here, so a caller that compares or
     * sums them must parse them first. Only awardsCowrieCount is an int, and it defaults to 0.
     */
    public static class DataBean implements Serializable {

        /**
         * Kept as a String, while RBSingleTopicBase holds score as an int, so moving a score
         * between the two types needs a conversion.
         */
        public String score;
        public int awardsCowrieCount;
        public String isRight;
        public String answerCid;
        public String audioAnswerUrl;
        public String star;
        public String questionKind;
        public String questionId;
        public String answerAnalysis;
        public String scoreRaw;
        public String isRightStr;

        public String getAnswerAnalysis() {
            return answerAnalysis;
        }

        public void setAnswerAnalysis(String answerAnalysis) {
            this.answerAnalysis = answerAnalysis;
        }

        public String getScoreRaw() {
            return scoreRaw;
        }

        public void setScoreRaw(String scoreRaw) {
            this.scoreRaw = scoreRaw;
        }

        public String getIsRightStr() {
            return isRightStr;
        }

        public void setIsRightStr(String isRightStr) {
            this.isRightStr = isRightStr;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getAwardsCowrieCount() {
            return awardsCowrieCount;
        }

        public void setAwardsCowrieCount(int awardsCowrieCount) {
            this.awardsCowrieCount = awardsCowrieCount;
        }

        public String getIsRight() {
            return isRight;
        }

        public void setIsRight(String isRight) {
            this.isRight = isRight;
        }

        public String getAnswerCid() {
            return answerCid;
        }

        public void setAnswerCid(String answerCid) {
            this.answerCid = answerCid;
        }

        public String getAudioAnswerUrl() {
            return audioAnswerUrl;
        }

        public void setAudioAnswerUrl(String audioAnswerUrl) {
            this.audioAnswerUrl = audioAnswerUrl;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getQuestionKind() {
            return questionKind;
        }

        public void setQuestionKind(String questionKind) {
            this.questionKind = questionKind;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }
}
