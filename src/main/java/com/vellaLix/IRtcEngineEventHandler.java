/*
 * Callback contract the application implements for channel and remote-user events;
 * RtcEngine.create stores it in RtcEngineEventHandler, which forwards engine events here, naming
 * users by String except in the two mute callbacks.
 */
package com.vellaLix;

public interface IRtcEngineEventHandler
{
	//通知应用加入频道成功
    void onJoinChannelSuccess();
	//通知远端用户加入频道，并告知有用户加入的uid，以及获取加入所用的时间	
	void onUserJoined(String uid, int elapsed);
	//通知远端用户离开频道或者掉线，并告知离开或者掉线的uid，以及获取离开频道或者掉线的原因代码。
	void onUserOffline(String uid, int reason);
	//本地用户离开频道后的回调
	void onLeaveChannelSuccess(String channel);
	//当远端与本地绘制好第一帧图像时的回调，用于报告第一帧图像绘制成功的uid和图像大小（宽和高）以及从开始进入频道到第一帧视频画面显示所用的总时间
	void onFirstRemoteVideoDecoded(String uid, int width, int height, int elapsed);
	//当远端用户暂停/发送音频流的回调。  
	void onUserMuteAudio(int uid, boolean muted);
	//当远端用户暂停/发送视频流的回调。 
	void onUserMuteVideo(int uid, boolean muted);
}
