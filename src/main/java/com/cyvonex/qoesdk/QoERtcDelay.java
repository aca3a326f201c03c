/*
 * Immutable record of one user's measured delay and the interval it was taken over, exposed both
 * as public final fields and through getters.
 */
package com.cyvonex.qoesdk;

/**
 * <p/>
 * rtcDelay数据包
 * <p/>
 */
public final class QoERtcDelay {

    /**
     * 用户id
     */
    public final String mUserId;

    /**
     * 延时：millisecond 毫秒
     */
    public final int mDelay;

    /**
     * 间隔：millisecond 毫秒
     */
    public final int mInterval;

    public String getUserId() {
        return mUserId;
    }

    public int getDelay() {
        return mDelay;
    }

    public int getInterval() {
        return mInterval;
    }

    /**
     * Stores the three arguments unchecked, so a null user id or a negative delay or interval is
     * kept as is.
     */
    public QoERtcDelay(String userId, int delay, int interval) {
        this.mUserId = userId;
        this.mDelay = delay;
        this.mInterval = interval;
    }

    @Override
    public String toString() {
        return "QoERtcDelay{" +
                "mUserId=" + mUserId +
                ",mDelay=" + mDelay +
                ",mInterval=" + mInterval +
                "}";
    }

}
