/*
 * Bridges Agora RTC engine callbacks into native code. Each overridden handler unpacks its
 * arguments and calls a matching private native jon* method implemented in the agoraSdkCWrapper
 * library. The static initializer loads that library. Stats objects and the speaker array are
 * flattened into primitives and primitive arrays, so the native side never reads engine Java
 * objects. Stream message payloads are only logged and are not forwarded.
 */
package io.agora.ortc;

import android.util.Log;

import io.agora.rtc.IRtcEngineEventHandler;

public class AgoraEventHandler extends IRtcEngineEventHandler {

    static {
        // Runs once at class initialization, before any handler instance exists, so every jon*
        // declaration can bind to native code; if loading fails the error propagates and the class
        // cannot be used.
        System.loadLibrary("agoraSdkCWrapper");
    }

    public static final String TAG = "ztzt   AgoraEventHandler";

    /**
     * Debug logging under TAG, used only by onStreamMessage.
     */
    private void logD(String destination) {
        Log.d(TAG, destination);
    }

    public int networkQuality = 0;


    @Override
    public void onConnectionLost() {
        jonConnectionLost();
    }

    @Override
    public void onConnectionInterrupted() {
        jonConnectionInterrupted();
    }

    @Override
    public void onRequestToken() {
        jonRequestToken();
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        jonJoinChannelSuccess(channel, uid, elapsed);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        jonRejoinChannelSuccess(channel, uid, elapsed);
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        // Unpacks RtcStats into twelve positional arguments in the order jonLeaveChannel declares:
        // duration, tx and rx bytes, total, audio and video bitrates in both directions, user
        // count, then the two CPU usages as doubles; reordering them here silently mismatches the
        // native side.
        jonLeaveChannel(stats.totalDuration, stats.txBytes, stats.rxBytes, stats.txKBitRate, stats.rxKBitRate,
                stats.txAudioKBitRate, stats.rxAudioKBitRate,
                stats.txVideoKBitRate, stats.rxVideoKBitRate, stats.users, stats.cpuTotalUsage, stats.cpuAppUsage);
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        jonClientRoleChanged(oldRole, newRole);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        jonUserJoined(uid, elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        jonUserOffline(uid, reason);
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        // Only sentBitrate and sentFrameRate are passed on to native code.
        jonLocalVideoStats(stats.sentBitrate, stats.sentFrameRate);
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        // Seven fields are passed in the declared order, uid first and rxStreamType last.
        jonRemoteVideoStats(stats.uid, stats.delay, stats.width, stats.height, stats.receivedBitrate, stats.receivedFrameRate, stats.rxStreamType);
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        jonFirstLocalVideoFrame(width, height, elapsed);
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        jonFirstRemoteVideoFrame(uid, width, height, elapsed);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        jonFirstRemoteVideoDecoded(uid, width, height, elapsed);
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        jonUserMuteVideo(uid, muted);
    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
        jonUserEnableVideo(uid, enabled);
    }

    @Override
    public void onVideoStopped() {
        jonVideoStopped();
    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
        jonFirstRemoteAudioFrame(uid, elapsed);
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
        // delay and lost stay shorts to match the jonAudioQuality signature.
        jonAudioQuality(uid, quality, delay, lost);
    }

    @Override
    public void onLastmileQuality(int quality) {
        jonLastmileQuality(quality);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        jonNetworkQuality(uid, txQuality, rxQuality);
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // Splits the speaker array into parallel uid and volume arrays that share one index per
        // speaker, e.g. speakers {uid 7, volume 120} and {uid 9, volume 40} become uids [7, 9],
        // volumes [120, 40], count 2; an empty array sends count 0 with empty arrays, and a null
        // array throws here on length.
        int count = speakers.length;

        int[] uids = new int[count];
        int[] volumes = new int[count];

        for (int i = 0; i < count; ++i) {
            uids[i] = speakers[i].uid;
            volumes[i] = speakers[i].volume;
        }

        jonAudioVolumeIndication(uids, volumes, count, totalVolume);
    }

    @Override
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
        jonStreamMessageError(uid, streamId, error, missed, cached);
    }

    // Only logged; not forwarded to native code
    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        logD("onStreamMessage");
    }

    @Override
    public void onMediaEngineLoadSuccess() {
        jonMediaEngineLoadSuccess();
    }

    @Override
    public void onWarning(int warn) {
        jonWarning(warn);
    }

    @Override
    public void onError(int err) {
        jonError(err);
    }

    @Override
    public void onAudioMixingFinished() {
        jonAudioMixingFinished();
    }

    @Override
    public void onApiCallExecuted(int error, String api, String result) {
        jonApiCallExecuted(error, api, result);
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        jonVideoSizeChanged(uid, width, height, rotation);
    }

    @Override
    public void onCameraReady() {
        jonCameraReady();
    }

    @Override
    public void onUserMuteAudio(int uid,boolean muted) {
        jonUserMuteAudio(uid, muted);
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        // Unpacks stats into the same twelve fields as onLeaveChannel, so any change to the field
        // list must be made in both places and in both native signatures.
        jonRtcStats(stats.totalDuration, stats.txBytes, stats.rxBytes, stats.txKBitRate, stats.rxKBitRate,
                stats.txAudioKBitRate, stats.rxAudioKBitRate,
                stats.txVideoKBitRate, stats.rxVideoKBitRate, stats.users, stats.cpuTotalUsage, stats.cpuAppUsage);
    }

    @Override
    public void onStreamPublished(String url, int error) {
        jonStreamPublished(url, error);
    }

    @Override
    public void onStreamUnpublished(String url) {
        jonStreamUnpublished(url);
    }

    @Override
    public void onStreamInjectedStatus(String url, int uid, int status) {
        jonStreamInjectedStatus(url, uid, status);
    }

    /**
     * These natives resolve in agoraSdkCWrapper by JNI lookup unless the library registers them
     * explicitly, so renaming this package, class or any jon* method can break binding at the
     * first call.
     */
    private native void jonConnectionLost();

    private native void jonConnectionInterrupted();

    private native void jonRequestToken();

    private native void jonJoinChannelSuccess(String channel, int uid, int elapsed);

    private native void jonRejoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * Types and order must match the native implementation exactly: ten ints followed by two
     * doubles.
     */
    private native void jonLeaveChannel(int duration, int txBytes, int rxBytes, int txKBitRate, int rxKBitRate,
                                        int txAudioKBitRate, int rxAudioKBitRate,
                                        int txVideoKBitRate, int rxVideoKBitRate, int users, double cpuTotalUsage, double cpuAppUsage);

    private native void jonClientRoleChanged(int oldRole, int newRole);

    private native void jonUserJoined(int uid, int elapsed);

    private native void jonUserOffline(int uid, int reason);

    private native void jonLocalVideoStats(int sentBitrate, int sentFrameRate);

    private native void jonRemoteVideoStats(int uid, int delay, int width, int height, int receivedBitrate, int receivedFrameRate, int rxStreamType);

    private native void jonFirstLocalVideoFrame(int width, int height, int elapsed);

    private native void jonFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    private native void jonFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    private native void jonUserMuteVideo(int uid, boolean muted);

    private native void jonVideoStopped();

    private native void jonUserEnableVideo(int uid, boolean enabled);

    private native void jonFirstRemoteAudioFrame(int uid, int elapsed);

    private native void jonAudioQuality(int uid, int quality, short delay, short lost);

    /**
     * count repeats the shared length of both arrays for the native side.
     */
    private native void jonAudioVolumeIndication(int[] uids, int[] volumes, int count, int totalVolume);

    private native void jonLastmileQuality(int quality);

    private native void jonNetworkQuality(int uid, int txQuality, int rxQuality);

    private native void jonStreamMessageError(int uid, int streamId, int error, int missed, int cached);

    private native void jonStreamMessage(int uid, int streamId, byte[] data);

    private native void jonMediaEngineLoadSuccess();

    private native void jonError(int err);

    private native void jonWarning(int warn);

    private native void jonAudioMixingFinished();

    private native void jonApiCallExecuted(int error, String api, String result);

    private native void jonVideoSizeChanged(int uid, int width, int height, int rotation);

    private native void jonCameraReady();

    private native void jonUserMuteAudio(int uid, boolean muted);

    /**
     * Mirrors jonLeaveChannel's parameter list and must change together with it.
     */
    private native void jonRtcStats(int duration, int txBytes, int rxBytes, int txKBitRate, int rxKBitRate,
                                    int txAudioKBitRate, int rxAudioKBitRate,
                                    int txVideoKBitRate, int rxVideoKBitRate, int users, double cpuTotalUsage, double cpuAppUsage);

    private native void jonStreamPublished(String url, int error);

    private native void jonStreamUnpublished(String url);

    private native void jonRefreshRecordingServiceStatus(int status);

    private native void jonStreamInjectedStatus(String url, int uid, int status);
}
