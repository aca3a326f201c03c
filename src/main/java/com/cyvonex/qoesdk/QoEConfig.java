/*
 * Immutable settings bundle for the statistics module: three switches, a log level and four timing
 * slices, fixed at construction and readable either as public final fields or through getters.
 * Nothing here checks or uses the values; toString lists them all for logging.
 */
package com.cyvonex.qoesdk;

/**
 * <p/>
 * flume配置
 * <p/>
 */
public final class QoEConfig {

    public boolean getIsOnline() {
        return mIsOnline;
    }

    public boolean getCapture() {
        return mCapture;
    }

    public boolean getUseHttps() {
        return mUseHttps;
    }

    public QoELogLevel getLogLevel() {
        return mLogLevel;
    }

    public int getUploadTime() {
        return mUploadTime;
    }

    public int getCaptureTime() {
        return mCaptureTime;
    }

    public int getHandleTime() {
        return mHandleTime;
    }

    public int getEventTime() {
        return mEventTime;
    }

    /**
     * 统计音视频指标 线上使用
     */
    public final boolean mIsOnline;

    /**
     * 是否开启统计开关
     */
    public final boolean mCapture;

    /**
     * 是否使用https方式上传数据 <此参数线上请设置为true>
     */
    public final boolean mUseHttps;

    /**
     * 日志开关 <此参数线上请设置为None>
     */
    public final QoELogLevel mLogLevel;

    /**
     * 数据上报时间片
     */
    public final int mUploadTime;

    /**
     * 数据采集时间片
     */
    public final int mCaptureTime;

    /**
     * 定时处理数据时间片
     */
    public final int mHandleTime;

    /**
     * 事件定时处理数据时间片
     */
    public final int mEventTime;

    /**
     * Takes eight positional arguments, three booleans, then the log level, then four ints, so
     * swapping two of the same type still compiles; the values are stored as given, including a
     * null log level.
     */
    public QoEConfig(boolean isOnline, boolean capture, boolean useHttps, QoELogLevel logLevel, int uploadTime, int captureTime, int handleTime, int eventTime) {
        this.mIsOnline = isOnline;
        this.mCapture = capture;
        this.mUseHttps = useHttps;
        this.mLogLevel = logLevel;
        this.mUploadTime = uploadTime;
        this.mCaptureTime = captureTime;
        this.mHandleTime = handleTime;
        this.mEventTime = eventTime;
    }

    @Override
    public String toString() {
        // The log level prints as the enum constant's name, or as null if none was passed.
        return "QoEConfig{" +
                "mIsOnline=" + mIsOnline +
                ",mCapture=" + mCapture +
                ",mUseHttps=" + mUseHttps +
                ",mLogLevel=" + mLogLevel +
                ",mUploadTime=" + mUploadTime +
                ",mCaptureTime=" + mCaptureTime +
                ",mHandleTime=" + mHandleTime +
                ",mEventTime=" + mEventTime +
                "}";
    }

}
