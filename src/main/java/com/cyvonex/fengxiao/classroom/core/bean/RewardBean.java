/*
 * Immutable, serializable money and exp pair; the no-argument constructor and the shared EMPTY
 * constant both hold zero for each.
 */
package com.cyvonex.fengxiao.classroom.core.bean;

import java.io.Serializable;

public class RewardBean implements Serializable {
    public final int money;
    public final int exp;

    public static final RewardBean EMPTY = new RewardBean(0, 0);

    public int getExp() {
        return exp;
    }

    public int getMoney() {
        return money;
    }

    /**
     * The gold argument is stored as money.
     */
    public RewardBean(int gold, int exp) {
        this.money = gold;
        this.exp = exp;
    }

    public RewardBean() {
        this(0, 0);
    }
}
