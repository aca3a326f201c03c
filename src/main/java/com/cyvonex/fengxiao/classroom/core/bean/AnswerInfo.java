/*
 * Mutable serializable answer result: AnswerState, score text, money, exp, star count and a
 * three-slot statistic array.
 */
package com.cyvonex.fengxiao.classroom.core.bean;

import java.io.Serializable;

public final class AnswerInfo implements Serializable {
    public AnswerState isRight;
    public String score;
    public int money;
    public int exp;
    public int[] statistic = new int[3];
    public int star;
}
