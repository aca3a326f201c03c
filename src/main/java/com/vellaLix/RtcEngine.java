/*
 * Abstract facade of the engine with a single shared instance: create builds a RtcEngineImpl once
 * and registers the application's callback handler, destroy tears it down, and the abstract
 * methods cover video setup, preview, muting, audio mixing and joining or leaving a channel. Both
 * static methods are synchronized on the class, so creation and destruction cannot interleave. The
 * documented int results use 0 for success and negative values for failure.
 */
package com.vellaLix;

import android.content.Context;
import android.view.SurfaceView;

import com.util.VideoCanvas;

public abstract class RtcEngine {

	/*全局唯一指针*/
    public static RtcEngineImpl mInstance;

    /*创建视频渲染视图*/
    public abstract SurfaceView createRendererView(Context context);

    /**
    * @brief 创建引擎并设置事件回调
	* @param
	*		context 安卓上下文
	*		IRtcEngineEventHandler 回调
	*		type 服务器线路类型
	* @return 
	* 		成功创建唯一实例引用；context为空时返回null
	*/
	public static synchronized RtcEngine create(Context context, String agoraAppId, IRtcEngineEventHandler handler,
			RtcEngineEnum.SRV_LINE_TYPE type, int debug)
    {
        // A null context returns null without touching the instance or the listener, even when an
        // engine already exists.
        if (context != null) {
            if (mInstance == null) {
                // The listener is registered only on the first successful call, before the engine
                // is constructed; later calls return the existing instance and ignore their
                // handler, app id, line type and debug arguments.
                RtcEngineEventHandler.setListener(handler);
                mInstance = new RtcEngineImpl(agoraAppId, context, type, debug);
            }
            return mInstance;
        }
        return null;
    }

    /*销毁引擎*/
    public static synchronized void destroy()
    {
        if (mInstance != null) {
            // The engine's own teardown runs before the reference is dropped; calling destroy with
            // no instance does nothing.
            mInstance.Destory();
            mInstance = null;
            // This is only a request to the runtime; collection may happen later or not at all.
            System.gc();
        }
    }

    /**
	* @return 
	* 		  0	方法调用成功
	*		 <0	方法调用失败	
	*/
    public abstract int enableVideo();

    /**
	* @return 
	* 		  0	方法调用成功
	*		 <0	方法调用失败	
	*/
    public abstract int disableVideo();

    /**
    * @brief 设置视频输出分辨率，帧率，码率
	* @return void
	*/
    public abstract void setVideoProfile(int profile, boolean swapWidthAndHeight);

    /**
    * @brief 设置远端视频渲染视图
	* @return void
	*/
    public abstract void setupRemoteVideo(VideoCanvas remote, VideoCanvas local);

    /**
    * @brief 设置本地视频渲染视图
	* @return void
	*/
    public abstract void setupLocalVideo(VideoCanvas local);


    /**
	* @return 
	* 		   0	方法调用成功
	*		<0	方法调用失败	
	*/
    public abstract int muteLocalAudioStream(boolean mute, boolean curMute);

    /**
	* @return 
	* 		   0	方法调用成功
	*		  <0	方法调用失败	
	*/
    public abstract int muteAllRemoteAudioStreams(boolean mute);

    /**
	* @return void	
	*/
    public abstract void startPreview(int profile);
    
    /**
	* @return void	
	*/
    public abstract void stopPreview();

    /**
	* @return 
	* 		   0	方法调用成功
	*		 <0	方法调用失败	
	*/
    public abstract int muteLocalVideoStream(boolean mute);

    /**
	* @return 
	* 		   0	方法调用成功
	*		 <0	方法调用失败	
	*/
    public abstract int enableLocalVideo(boolean enable);

    /**
    * @brief 切换摄像头
	*/
    public abstract int switchCamera();

    public abstract int pauseAudio();

    public abstract int resumeAudio();
    
    public abstract int enableAECMode(boolean enable, int level);
    
    public abstract int enableNSMode(boolean enable, int level);

    /**
	* @return 
	* 		   0	方法调用成功
	*		 <0	方法调用失败	
	*/
    public abstract int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle);

    /**
	* @return 
	* 		   0	方法调用成功
	*		 <0	方法调用失败	
	*/
    public abstract int stopAudioMixing();

    public abstract int pauseAudioMixing();

    public abstract int resumeAudioMixing();

    /**
	* @return 
	* 		   0	方法调用成功
	*		 <0	方法调用失败	
	*/
    public abstract int adjustAudioMixingVolume(int Volume);

    /**
	* @return 
	* 		   0	方法调用成功
	*		 <0	方法调用失败	
	*/
    public abstract int setMicVolume(int Volume);

    public abstract int getAudioMixingDuration();

    /*获取回音算法类型*/
    public abstract String getAECProcessMode();

    /*获取降噪算法类型*/
    public abstract String getNSProcessMode();

    /**
    * @brief 开始通话，加入频道
	* @return void
	*/
    public abstract void joinChannel(String channelKey, String channelId, String info, String uid);
    
    public abstract void setClientRole(RtcEngineEnum.CLIENT_ROLE_TYPE role, String permissionKey);
    
    /**
	* @return 
	*		0 操作成功	
	*		< 0 
	*/
	public abstract int setRecordParams(long duration, long interval, String filename, String fileurl);
	
    public abstract void leaveChannel();

    public abstract void setChannelProfile(RtcEngineEnum.CHANNEL_PROFILE_TYPE mode);
}
