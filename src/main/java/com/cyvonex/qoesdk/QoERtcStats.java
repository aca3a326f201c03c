/*
 * Immutable snapshot of audio and video byte counts in both directions, fixed at construction and
 * read through public final fields or getters.
 */
package com.cyvonex.qoesdk;

/**
 * <p/>
 * 整体音视频流的数据流量
 * <p/>
 */
public final class QoERtcStats {

    /**
     * 接收来自远端的视频字节数
     */
    public final int mVideoBytesReceive;

    /**
     * 本地视频传输字节数
     */
    public final int mVideoBytesSend;

    /**
     * 接收来自远端的音频字节数
     */
    public final int mAudioBytesReceive;

    /**
     * 本地音频传输字节数
     */
    public final int mAudioBytesSend;

    public int getVideoBytesReceive() {
        return mVideoBytesReceive;
    }

    public int getVideoBytesSend() {
        return mVideoBytesSend;
    }

    public int getAudioBytesReceive() {
        return mAudioBytesReceive;
    }

    public int getAudioBytesSend() {
        return mAudioBytesSend;
    }

    /**
     * Arguments go video receive, video send, audio receive, audio send; each count is an int, so
     * it holds at most 2147483647 bytes, and nothing here checks sign or range.
     */
    public QoERtcStats(int videoBytesReceive, int videoBytesSend, int audioBytesReceive, int audioBytesSend) {
        this.mVideoBytesReceive = videoBytesReceive;
        this.mVideoBytesSend = videoBytesSend;
        this.mAudioBytesReceive = audioBytesReceive;
        this.mAudioBytesSend = audioBytesSend;
    }

    @Override
    public String toString() {
        return "QoERtcStats{" +
                "mVideoBytesReceive=" + mVideoBytesReceive +
                ",mVideoBytesSend=" + mVideoBytesSend +
                ",mAudioBytesReceive=" + mAudioBytesReceive +
                ",mAudioBytesSend=" + mAudioBytesSend +
                "}";
    }

}
