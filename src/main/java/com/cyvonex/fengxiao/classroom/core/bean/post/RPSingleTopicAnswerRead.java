/*
 * Extends the base answer with right, wrong and miss counts and an isRightJsonStr string, so one
 * answer record can carry per-item tallies.
 */
package com.cyvonex.fengxiao.classroom.core.bean.post;

public class RPSingleTopicAnswerRead extends RPSingleTopicAnswerBase {

    /**
     * Held as raw text; this class never parses it or checks it against the three counts below.
     */
    public String isRightJsonStr;
    public int missCount;
    public int rightCount;
    public int wrongCount;

    public String getIsRightJsonStr() {
        return isRightJsonStr;
    }

    public int getMissCount() {
        return missCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setIsRightJsonStr(String isRightJsonStr) {
        this.isRightJsonStr = isRightJsonStr;
    }

    public void setMissCount(int missCount) {
        this.missCount = missCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }
}
