/*
 * Maps answer outcomes to integer codes (DEFAULT 99, RIGHT 1, WRONG 0, USER 2, MISS 3, ILLEGAL
 * -1), and obtain turns a stored code back into its constant.
 */
package com.cyvonex.fengxiao.classroom.core.bean;

public enum AnswerState {
    /**
     * 答案的初始化状态
     */
    DEFAULT(99),
    /**
     * 答对了
     */
    RIGHT(1),
    /**
     * 答错了
     */
    WRONG(0),
    /**
     * 回答了，没有对错
     */
     USER(2),
    /**
     * 答案没有回答
     */
    MISS(3),
    /**
     * 非法的答案对错状态
     */
    ILLEGAL(-1),
    ;
    /**
     * Shared zero-length array of states, available wherever an empty, non-null array is needed.
     */
    public static AnswerState[] EMPTY = new AnswerState[0];

    /**
     * Any unknown value maps to ILLEGAL.
     */
    public static AnswerState obtain(int state) {
        // Checks codes one by one against the constants; ILLEGAL's own code -1 reaches the else
        // branch, so obtain(-1) still returns ILLEGAL. Example: obtain(3) returns MISS, obtain(5)
        // returns ILLEGAL.
        if (state == AnswerState.DEFAULT.getValue()) {
            return AnswerState.DEFAULT;
        } else if (state == AnswerState.RIGHT.getValue()) {
            return AnswerState.RIGHT;
        } else if (state == AnswerState.WRONG.getValue()) {
            return AnswerState.WRONG;
        } else if (state == AnswerState.USER.getValue()) {
            return AnswerState.USER;
        } else if (state == AnswerState.MISS.getValue()) {
            return AnswerState.MISS;
        } else {
            return AnswerState.ILLEGAL;
        }
    }

    /**
     * The code that writeToParcel in PaperResultState writes and obtain later reads back.
     */
    public int state;

    AnswerState(int state) {
        this.state = state;
    }

    public int getValue() {
        return state;
    }
}
