/*
 * Implements the core SDK's callbacks for lifecycle, auth, work mode, device state, network
 * changes and outgoing frames. Each callback here either logs its argument through L or does
 * nothing, so no state changes and nothing is forwarded. The listener passed to setChinookListener
 * is only stored.
 */
package com.cyvonex.sdk.observer;

import com.cyvonex.chinook.CoreSdk;
import com.cyvonex.chinook.IAudioFrame;
import com.cyvonex.chinook.IVideoFrame;
import com.cyvonex.chinook.WorkMode;
import com.cyvonex.sdk.chinook.IChinookWrapperListener;
import com.cyvonex.sdk.ppt.utils.L;

public class VKChinookCoreSdk extends CoreSdk implements IChinookListener {

	public IChinookWrapperListener observer;

	@Override
	public void setChinookListener(IChinookWrapperListener iChinookWrapperListener) {
		// Replaces any listener set before.
		observer = iChinookWrapperListener;
	}

	/**
	 * 创建回调
	 */
	@Override
	public void onCreate(String authInfo) {
		L.i("onCreate:" + authInfo);
	}

	/**
	 * 鉴权信息回调，不做处理
	 */
	@Override
	public void onAuthInfo(String auth) {
	}

	@Override
	public void onStart(String params) {
		// The parameters are logged unchanged, and nothing about the session is recorded here.
		L.i("onStart:" + params + "");
	}

	/**
	 * 工作模式回调，不做处理
	 */
	@Override
	public void onWorkMode(WorkMode workMode) {
	}

	/**
	 * 结束
	 */
	@Override
	public void onStop() {
		L.i("onStop:");
	}

	/**
	 * 网络状态变化
	 */
	@Override
	public void onNetworkChange(String netInfo) {
		L.i("onNetworkChange:" + netInfo + "");
	}

	/**
	 * 麦克风状态改变回调
	 */
	@Override
	public void onMicCtrl(String micInfo) {
		L.i("onMicCtrl:" + micInfo + "");
	}

	/**
	 * 喇叭状态改变回调
	 */
	@Override
	public void onSpeakerCtrl(String spealerInfo) {
		L.i("onSpeakerCtrl:" + spealerInfo + "");
	}

	/**
	 * 摄像头状态变化
	 */
	@Override
	public void onCameraCtrl(String cameraInfo) {
		L.i("onCameraCtrl:" + cameraInfo + "");
	}

	/**
	 * 应用状态变化
	 */
	@Override
	public void onAppstatusChange(String appInfo) {
		L.i("onAppstatusChange:" + appInfo + "");
	}

	/**
	 * 发送应用层数据
	 */
	@Override
	public void onSendAppData(String data) {
		L.i("onSendAppData:" + data + "");
	}

	/**
	 * 释放回调
	 */
	@Override
	public void onRelease() {
		L.i("onRelease:");
	}

	/**
	 * 发送本地视频帧
	 */
	@Override
	public void onSendVideoFrame(int width, int height, int format, IVideoFrame iVideoFrame) {
		// Only the tag is logged; width, height, format and the frame are not inspected.
		L.i("onSendVideoFrame:");
	}

	/**
	 * 发送本地音频帧
	 */
	@Override
	public void onSendAudioFrame(IAudioFrame iAudioFrame) {
		// The frame is logged through its string form, not its sample bytes.
		L.i("onSendAudioFrame:" + iAudioFrame + "");
	}

}
