/*
 * Shared constants for the engine: a version string, camera status codes, and enums for server
 * line, channel profile, echo-cancellation level and client role.
 */
package com.vellaLix;

public class RtcEngineEnum {

	public static String VERSION = "ANDROID version:1.0.010";

	/**
	 * These three codes are the ones RtcEngineForJni passes to nativeNotfiy from its camera event
	 * handler.
	 */
	public static final int ERR_START_CAMERA = 1;		//开启camera线程出错
	public static final int CAMERA_CLOSED = 2;			//camera关闭
	public static final int FRAMEAVAILABLE = 3;		//camera帧缓冲区可用

	/**
		服务器线路类型
	*/
	public enum SRV_LINE_TYPE {
		VK_ALI,		//阿里
		VK_TEN, 	//腾讯
		VK_FENGXIAO
	}

	/**
		频道模式：直播模式，通话模式
	*/
	public enum CHANNEL_PROFILE_TYPE {
		CHANNEL_PROFILE_LIVE_BROADCASTING,
		CHANNEL_PROFILE_COMMUNICATION
	}

	public enum AEC_SUPPRESSION_LEVEL
	{
		LowSuppression, 		//低硬件消耗，针对低端系统
		ModerateSuppression,    //中等级硬件消耗
		HighSuppression, 		//高等硬件消耗
		VeryHighSuppression 	//极高硬件消耗，对系统配置要求
	}


	public enum CLIENT_ROLE_TYPE
	{
		CLIENTROLE_MASTERBROADCASTER,	//作为主播
		CLIENTROLE_SLAVEBROADCASTER,  	//作为从播
		CLIENTROLE_AUDIENCE 			//作为观众
	}
}
