/*
 * Holds a scored answer sheet: BaseResponse plus a DataBean of summary strings and a list of
 * per-question AwardsListBean entries. extractSingleTopicAnswer is the only method with logic: it
 * picks one list entry by index and copies it into a fresh RBSingleTopicAnswer. AwardsListBean and
 * RBSingleTopicAnswer.DataBean have the same eleven fields, and the copy sets each of them, so a
 * field added to one must be added to the other and to the copy as well.
 */
package com.cyvonex.fengxiao.classroom.core.bean.response;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 评分返回数据
 */

public class RBPaperQuizAnswer extends BaseResponse {

    /**
     * Null when the response carried no data; extractSingleTopicAnswer checks it before any other
     * access.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 整理单个题目数据
     *
     * @param n 题目在列表中的下标
     * @return 该题的答题结果，无数据时为 null
     */
    public RBSingleTopicAnswer extractSingleTopicAnswer(int n) {
        // This checks for nulls and for a range: an n below 0 or at least the list size returns
        // null.
        if ((getData() != null) && (getData().getAwardsList() != null) && (n >= 0) && (n < getData().getAwardsList().size()) && (getData().getAwardsList().get(n) != null)) {
            // Reached only when the data, the list and the indexed entry are all non-null. For
            // example, with a list of three entries, n = 2 copies the third entry, while n = 3 or
            // n = -1 take the else branch, as does a null entry at a valid index.
            DataBean.AwardsListBean ans = getData().getAwardsList().get(n);
            // Apart from data, the only value set on the new response is the message taken from
            // this response's getMessage().
            RBSingleTopicAnswer item = new RBSingleTopicAnswer();
            item.setMessage(getMessage());
            // A new DataBean is used rather than the list entry itself, so later changes to the
            // returned object's data leave this sheet's awardsList entry untouched. The String
            // values are shared references, which is harmless because Strings are immutable.
            RBSingleTopicAnswer.DataBean data = new RBSingleTopicAnswer.DataBean();

            // setData must run before the lines below, which all write through item.getData();
            // with the order reversed, getData() would return null and the first write would
            // throw.
            item.setData(data);
            // Copies all eleven fields one by one through direct field reads from the entry.
            // awardsCowrieCount stays an int; the rest are Strings.
            item.getData().setAnswerAnalysis(ans.answerAnalysis);
            item.getData().setAnswerCid(ans.answerCid);
            item.getData().setAudioAnswerUrl(ans.audioAnswerUrl);
            item.getData().setAwardsCowrieCount(ans.awardsCowrieCount);
            item.getData().setIsRight(ans.isRight);
            item.getData().setIsRightStr(ans.isRightStr);
            item.getData().setQuestionId(ans.questionId);
            item.getData().setQuestionKind(ans.questionKind);
            item.getData().setScore(ans.score);
            item.getData().setScoreRaw(ans.scoreRaw);
            item.getData().setStar(ans.star);
            return item;
        } else {
            // Null, not an empty response, signals a missing or out-of-range entry, so callers
            // must null-check the result.
            return null;
        }
    }

    public static class DataBean implements Serializable {

        /**
         * Every summary value here, counts and ratios included, is kept as a String, so arithmetic
         * on them needs parsing first, and any of them may be null.
         */
        public String totalAwardsCowrieCount;
        public String totalAwardsCount;
        public String right;
        public String miss;
        public String wrong;
        public String rightRatio;
        public String wrongRatio;
        public String missRatio;
        public String originAwardsCowrieCount;

        public String getBuffRate() {
            return buffRate;
        }

        public void setBuffRate(String buffRate) {
            this.buffRate = buffRate;
        }

        public String buffRate;
        public String originAwardsScore;
        public String questionType;
        /**
         * May be null or empty when the response has no per-question results;
         * extractSingleTopicAnswer returns null in either case.
         */
        public List<AwardsListBean> awardsList;

        public String getOriginAwardsCowrieCount() {
            return originAwardsCowrieCount;
        }

        public void setOriginAwardsCowrieCount(String originAwardsCowrieCount) {
            this.originAwardsCowrieCount = originAwardsCowrieCount;
        }

        public String getOriginAwardsScore() {
            return originAwardsScore;
        }

        public void setOriginAwardsScore(String originAwardsScore) {
            this.originAwardsScore = originAwardsScore;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public List<AwardsListBean> getAwardsList() {
            return awardsList;
        }

        public void setAwardsList(List<AwardsListBean> awardsList) {
            this.awardsList = awardsList;
        }

        public String getTotalAwardsCowrieCount() {
            return totalAwardsCowrieCount;
        }

        public void setTotalAwardsCowrieCount(String totalAwardsCowrieCount) {
            this.totalAwardsCowrieCount = totalAwardsCowrieCount;
        }

        public String getTotalAwardsCount() {
            return totalAwardsCount;
        }

        public void setTotalAwardsCount(String totalAwardsCount) {
            this.totalAwardsCount = totalAwardsCount;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public String getMiss() {
            return miss;
        }

        public void setMiss(String miss) {
            this.miss = miss;
        }

        public String getWrong() {
            return wrong;
        }

        public void setWrong(String wrong) {
            this.wrong = wrong;
        }

        public String getRightRatio() {
            return rightRatio;
        }

        public void setRightRatio(String rightRatio) {
            this.rightRatio = rightRatio;
        }

        public String getWrongRatio() {
            return wrongRatio;
        }

        public void setWrongRatio(String wrongRatio) {
            this.wrongRatio = wrongRatio;
        }

        public String getMissRatio() {
            return missRatio;
        }

        public void setMissRatio(String missRatio) {
            this.missRatio = missRatio;
        }

        /**
         * One per-question result. Unlike the String summary fields, awardsCowrieCount here is an
         * int and reads 0 when unset.
         */
        public static class AwardsListBean implements Serializable {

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
}
