/*
 * Immutable value object describing one audio packet: the user id plus sample count, sample rate,
 * bytes per sample and channel count, each exposed both as a public final field and through a
 * getter.
 */
package com.cyvonex.qoesdk;

/**
 * <p/>
 * 视音频模块出来的音频数据包
 * <p/>
 */
public final class QoEAudioFrame {

    /**
     * 用户id
     */
    public final String mUserId;

    /**
     * 播放样本数
     */
    public final int mSamples;

    /**
     * 采样数
     */
    public final int mSamplesPerSec;

    /**
     * 采样位数(bit/8)
     */
    public final int mBytesPerSample;

    /*
     * 音频声道数 1-2
     */
    public final int mChannels;

    public String getUserId() {
        return mUserId;
    }

    public int getSamples() {
        return mSamples;
    }

    public int getSamplesPerSec() {
        return mSamplesPerSec;
    }

    public int getBytesPerSample() {
        return mBytesPerSample;
    }

    public int getChannels() {
        return mChannels;
    }

    /**
     * The parameters run userId, samples, bytesPerSample, channels, samplesPerSec, which differs
     * from the field order, and every int is stored unchecked, so swapped arguments compile
     * silently.
     */
    public QoEAudioFrame(String userId, int samples, int bytesPerSample, int channels, int samplesPerSec) {
        this.mUserId = userId;
        this.mSamples = samples;
        this.mBytesPerSample = bytesPerSample;
        this.mChannels = channels;
        this.mSamplesPerSec = samplesPerSec;
    }

    @Override
    public String toString() {
        return "QoEAudioFrame{" +
                "mUserId=" + mUserId +
                ",mSamples=" + mSamples +
                ",mBytesPerSample=" + mBytesPerSample +
                ",mChannels=" + mChannels +
                ",mSamplesPerSec=" + mSamplesPerSec +
                "}";
    }

}
