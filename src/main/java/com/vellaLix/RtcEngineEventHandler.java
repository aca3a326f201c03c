/*
 * Receives engine events, which the class comment says come from native code, and relays a subset
 * to the application. Its state is static: one IRtcEngineEventHandler set by RtcEngine.create
 * through setListener, and one optional RemoteVideoHandler for decoded remote frames. Join,
 * user-joined, offline and first-remote-frame events reach the listener only through the _second
 * variants keyed by String account ids; leave and mute events are forwarded directly, and the rest
 * only log.
 */
package com.vellaLix;

import android.util.Log;

/**
 * Internal class. You don't need to call this class.
 * Callback handlers of all the methods and events from native.
 */
public class RtcEngineEventHandler {

    /**
     * Static, so one listener serves every instance; the forwarding methods call it without a null
     * check, so it must be set before events arrive.
     */
    public static IRtcEngineEventHandler mEngineEventHandler;
    public RtcEngineEventHandler() {

    }

    /**
     * Optional sink for remote video frames, registered through the second setListener overload.
     */
    public interface RemoteVideoHandler {
		public void onRemoteFrame(String channel, byte[] data, int width, int height, int rotation, int stride, int format, int userid);
	}

    public static RemoteVideoHandler mRemoteVideoHandler;

    public final String TAG = "RtcEngineEventHandler";

    /**
     * Has no body; the String-keyed onJoinChannelSuccess_second is the variant that notifies the
     * listener.
     */
    private void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    	
    }

    private void onUserJoined(int uid, int elapsed) {
    	
    }

    private void onUserOffline(int uid, int reason) {
    	
    }

    private void onCameraReady() {
        Log.e(TAG, "onCameraReady--------------");
    }

    private void onVideoStopped() {
        Log.e(TAG, "onVideoStopped--------------");
    }

    private void onError(int err, String msg) {
        Log.e(TAG, "onError--------------");
    }

    private void onWarning(int warn, String msg) {
        Log.e(TAG, "onWarning--------------");
    }

    private void onRequestChannelKey() {
        Log.e(TAG, "onRequestChannelKey--------------");
    }

    private void onLastmileQuality(int quality) {
        Log.e(TAG, "onLastmileQuality--------------");
    }

    private void onConnectionLost() {
        Log.e(TAG, "onConnectionLost--------------");
    }

    private void onConnectionInterrupted() {
        Log.e(TAG, "onConnectionInterrupted--------------");
    }

    private void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        Log.e(TAG, "onNetworkQuality--------------");
    }

    private void onAudioDeviceStateChanged(String deviceId, int deviceType, int deviceState) {
        Log.e(TAG, "onAudioDeviceStateChanged--------------");
    }

    private void onVideoDeviceStateChanged(String deviceId, int deviceType, int deviceState) {
        Log.e(TAG, "onVideoDeviceStateChanged--------------");
    }

    private void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        Log.e(TAG, "onFirstLocalVideoFrame--------------");
    }

    private void onLeaveChannel(String channel) {
    	Log.e(TAG, "onLeaveChannel:" + channel);
    	mEngineEventHandler.onLeaveChannelSuccess(channel);
    }

    /**
     * Mute events keep the int uid, unlike the String ids used by the join and offline callbacks.
     */
    private void onUserMuteAudio(int uid, boolean muted) {
    	mEngineEventHandler.onUserMuteAudio(uid, muted);
    }
    
    private void onUserMuteVideo(int uid, boolean muted) {
    	mEngineEventHandler.onUserMuteVideo(uid, muted);
    }
    
    private void onDeviceCallBack(boolean bGetSound, int iValue1, int iValue2, int iValue3, int value4) {
    	Log.e(TAG, "onDeviceCallBack--------------");
    }

    /**
     * Sets the event handler
     *
     * @param eventHandler Event handler to set
     */
    static public void setListener(IRtcEngineEventHandler eventHandler) {
    	mEngineEventHandler = eventHandler;
    }

   /**
    * The overload is chosen by the argument's static type; a bare null literal would not compile
    * because both overloads match.
    */
   static public void setListener(RemoteVideoHandler remoteFrameHandler) {
        mRemoteVideoHandler = remoteFrameHandler;
   }

    private void onRemoteFrame(String channel, byte[] data, int width, int height, int rotation, int stride, int format, int iaccount) {
        // Frames are dropped when no remote video handler is registered; the buffer and its
        // geometry are passed through unchanged.
        if (mRemoteVideoHandler != null) {
            mRemoteVideoHandler.onRemoteFrame(channel, data, width, height, rotation, stride, format, iaccount);
        }
    }

    private void onVideoDeviceStateChanged_second(String deviceId, String deviceName, int deviceType, int deviceState) {
    	Log.e(TAG, "onVideoDeviceStateChanged_second--------------");
    }

    private void onAudioDeviceStateChanged_second(String deviceId, String deviceName, int deviceType, int deviceState) {
    	Log.e(TAG, "onAudioDeviceStateChanged--------------");
    }

    /**
     * The channel and account id are only logged, since the listener's onJoinChannelSuccess takes
     * no arguments.
     */
    private void onJoinChannelSuccess_second(String channel, String uid, int elapsed) {
    	Log.e(TAG, "channel:" + channel +" uid:" + uid);
		mEngineEventHandler.onJoinChannelSuccess();
    }

    private void onUserJoined_second(String iAccountId, int uid) {
    	mEngineEventHandler.onUserJoined(iAccountId, uid);
    }

    /**
     * Has no body, so int-uid first-frame events never reach the application; only the _second
     * variant forwards.
     */
    private void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    private void onFirstRemoteVideoDecoded_second(String iAccountId, int width, int height, int elapsed) {
    	mEngineEventHandler.onFirstRemoteVideoDecoded(iAccountId, width, height, elapsed);
    }

    private void onUserOffline_second(String iAccountId, int uid) {
    	mEngineEventHandler.onUserOffline(iAccountId, uid);
    }

    private void onVideoStopped_second(String iAccountId) {
    	Log.e(TAG, "onVideoStopped_second--------------");
    }

    private void onCameraReady_second(String iAccountId) {
    	Log.e(TAG, "onCameraReady_second--------------");
    }
}
