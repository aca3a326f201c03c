/*
 * Exposes a Java API over a native RTC engine. The static block loads the native library, and the
 * constructor keeps the handle returned by nativeInit. Every later native call gets that handle as
 * its last argument, and most public methods forward straight to one native static method. Video
 * capture runs in Java: startPreview builds a VideoSource in the format that mProfile selects and
 * sends each YUV frame back to native code. Call setupLocalVideo, setVideoProfile and enableVideo
 * before startPreview; Destory tears down capture, views, the Egl, the background task and finally
 * the native handle.
 */
package com.vellaLix;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import com.util.BackgroundTask;
import com.util.Resolution;
import com.util.VideoCanvas;
import com.calberix.Egl;
import com.calberix.LocalVideoSink;
import com.calberix.RemoteVideoSink;
import com.calberix.VideoCapturers;
import com.calberix.VideoConfig;
import com.calberix.VideoSource;

import org.vkrtc.CameraVideoCapturer;
import org.vkrtc.SurfaceViewRenderer;
import org.vkrtc.VideoCapturer;

/** RTC开发接口 */
public class RtcEngineImpl extends RtcEngine {
	public static final String TAG = "RtcEngineImpl";
	public static final String Version = "V1.0";
	/**
	 * Static, so it is shared by all instances, and each constructor call overwrites it.
	 */
	public static Context mContext;
	/**
	 * Stays 0 until the constructor stores the nativeInit result; each native call below receives
	 * this value.
	 */
	public long mNativeHandle = 0L;
	public RtcEngineEnum.CHANNEL_PROFILE_TYPE mChannelProfile;
	public SurfaceViewRenderer mLocalVideoView;
	public SurfaceViewRenderer mRemoteVideoView;
	public SurfaceViewRenderer mRemoteVideoView2;
	/**
	 * Only remote views are initialised with this context; the local view uses the VideoSource's
	 * own root EGL context instead.
	 */
	public final Egl mEglBase;
	public VideoSource mVideoSource;
	public BackgroundTask mBackgroundTask;
	/**
	 * Gates startPreview and lets enableVideo/disableVideo skip repeated native calls.
	 */
	public boolean mEnableVideo;
	/**
	 * Index passed to Resolution.GetVideoFormatInfo; it stays 0 if setVideoProfile is never
	 * called.
	 */
	public int mProfile = 0;

	private VideoCapturer createVideoCapturer() {
		// Its events go to cameraEventsHandler, which only logs them.
		return VideoCapturers.createCamera1Capturer(false, cameraEventsHandler);
	}

	private void startCapture() {
		// Stops any running source first, so a repeated startPreview doesn't leave an old source
		// running or initialise the local view twice.
		stopCapture();
		Resolution.VideoFormat format = Resolution.GetVideoFormatInfo(mProfile);
		// Preview and output share one width and height, so frames keep the profile's size end to
		// end.
		VideoConfig config = VideoConfig.builder()
				.previewWidth(format.width)
				.previewHeight(format.height)
				.outputWidth(format.width)
				.outputHeight(format.height)
				.fps(format.fps)
				.outputBitrate(format.kbps)
				.build();
		// Runs once per captured frame and hands the bytes to native code with the current handle.
		LocalVideoSink.LocalVideoHandler yuvListen = new LocalVideoSink.LocalVideoHandler(){
			@Override
			public void putYuvData(byte[] data) {
				nativePutYuvData(data, mNativeHandle);
			}};
		VideoCapturer capturer = createVideoCapturer();
		LocalVideoSink sink = new LocalVideoSink(yuvListen, mLocalVideoView);
		mVideoSource = new VideoSource(mContext, config, capturer, sink);
		// The view must be initialised with the source's EGL context before start() begins
		// delivering frames to it; a null view just skips preview rendering.
		if(mLocalVideoView != null) {
			mLocalVideoView.init(mVideoSource.getRootEglBase().getEglBaseContext(), null);
		}
		mVideoSource.start();
	}

	/**
	 * Does nothing when no source exists; releasing the local view here lets a later startCapture
	 * call init on it again.
	 */
	private void stopCapture() {
		if(mVideoSource != null) {
			mVideoSource.stop();
			if(mLocalVideoView != null) {
				mLocalVideoView.release();
			}
			mVideoSource.destroy();
			mVideoSource = null;
		}
	}

	/**
	 * Every callback only logs at error level; none changes engine state.
	 */
	public CameraVideoCapturer.CameraEventsHandler cameraEventsHandler = new CameraVideoCapturer.CameraEventsHandler() {

        @Override
        public void onCameraError(String s) {
            Log.e(TAG, "onCameraError:" + s);
        }

        @Override
        public void onCameraDisconnected() {
            Log.e(TAG, "onCameraDisconnected...");
        }

        @Override
        public void onCameraFreezed(String s) {
            Log.e(TAG, "onCameraFreezed:" + s);

        }

        @Override
        public void onCameraOpening(String cameraName) {
            Log.e(TAG, "onCameraOpening:" + cameraName);

        }

        @Override
        public void onFirstFrameAvailable() {
            Log.e(TAG, "onFirstFrameAvailable...");

        }

        @Override
        public void onCameraClosed() {
            Log.e(TAG, "onCameraClosed...");
        }
    };

	/**
	 * Java-side rendering and the background task are shut down before nativeUnInit, so native
	 * code is released last.
	 */
	public void Destory() {
		stopCapture();
		if(mLocalVideoView != null) {
			mLocalVideoView.release();
			mLocalVideoView = null;
		}
		if(mRemoteVideoView != null) {
			mRemoteVideoView.release();
			mRemoteVideoView = null;
		}
		if(mRemoteVideoView2 != null) {
			mRemoteVideoView2.release();
			mRemoteVideoView2 = null;
		}
		// Destroyed after the remote views, which were initialised with its context.
		if(mEglBase != null){
			mEglBase.destroy();
		}
		if(mBackgroundTask != null) {
			mBackgroundTask.stopBackgroundTask();
			mBackgroundTask = null;
		}
		nativeUnInit(mNativeHandle);
	}

	public RtcEngineImpl(String appId, Context context, RtcEngineEnum.SRV_LINE_TYPE type, int type2) {
		Log.e(TAG, "" + RtcEngineEnum.VERSION);
		// The enum's ordinal is passed, so the native side depends on the declaration order of
		// SRV_LINE_TYPE.
		mNativeHandle = RtcEngineImpl.nativeInit(appId, context, type.ordinal(), type2);
		mContext = context;
		mEglBase = new Egl();
		mBackgroundTask = new BackgroundTask(mContext);
		mBackgroundTask.startBackgroundTask();
	}

	@Override
	public void joinChannel(String token, String channelName, String optionialInfo, String ip) {
		nativeJoinChannel(token, channelName, optionialInfo, ip, mNativeHandle);
	}

	@Override
	public void setChannelProfile(RtcEngineEnum.CHANNEL_PROFILE_TYPE type) {
		// Stored before the ordinal is forwarded to native code.
		mChannelProfile = type;
		nativeSetChannelProfile(type.ordinal(), mNativeHandle);
	}

	@Override
	public void setClientRole(RtcEngineEnum.CLIENT_ROLE_TYPE type, String ip) {
		nativeSetClientRole(type.ordinal(), ip, mNativeHandle);
	}

	@Override
	public int muteLocalAudioStream(boolean mute, boolean needstop) {
		return nativeMuteLocalAudioStream(mute, needstop, mNativeHandle);
	}

	@Override
	public int muteLocalVideoStream(boolean mute) {
		return nativeMuteLocalVideoStream(mute, mNativeHandle);
	}

	@Override
	public int muteAllRemoteAudioStreams(boolean mute) {
		return nativeMuteAllRemoteAudioStreams(mute, mNativeHandle);
	}

	@Override
	public int enableAECMode(boolean EnbaleOrDisable, int delaytime) {
		return nativeEnableAECMode(EnbaleOrDisable, delaytime, mNativeHandle);
	}

	@Override
	public int enableNSMode(boolean EnbaleOrDisable, int mode) {
		return nativeEnableNSMode(EnbaleOrDisable, mode, mNativeHandle);
	}

	@Override
	public String getNSProcessMode() {
		return nativeGetNSProcessMode(mNativeHandle);
	}

	@Override
	public String getAECProcessMode() {
		return nativeGetAECProcessMode(mNativeHandle);
	}

	@Override
	public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
		return nativeStartAudioMixing(filePath, loopback, replace, cycle, mNativeHandle);
	}

	@Override
	public int stopAudioMixing() {
		return nativeStopAudioMixing(mNativeHandle);
	}

	@Override
	public int pauseAudioMixing() {
		return nativePauseAudioMixing(mNativeHandle);
	}

	@Override
	public int resumeAudioMixing() {
		return nativeResumeAudioMixing(mNativeHandle);
	}

	@Override
	public int adjustAudioMixingVolume(int volume) {
		return nativeAdjustAudioMixingVolume(volume, mNativeHandle);
	}

	// 返回播放时间
	@Override
	public int getAudioMixingDuration() {
		return nativeGetAudioMixingDuration(mNativeHandle);
	}

	@Override
	public void leaveChannel() {
		nativeLeaveChannel(mNativeHandle);
	}

	@Override
	public int setRecordParams(long movieStart, long movieEnd, String movieFileName, String ip) {
		return nativeSetRecordParams(movieStart, movieEnd, movieFileName, ip, mNativeHandle);
	}

	public int enableAudio() {
		return nativeEnableAudio(mNativeHandle);
	}

	public int disableAudio() {
		return nativeDisableAudio(mNativeHandle);
	}

	@Override
	public int pauseAudio() {
		return nativePauseAudio(mNativeHandle);
	}

	@Override
	public int resumeAudio() {
		return nativeResumeAudio(mNativeHandle);
	}

	@Override
	public void setVideoProfile(int profile, boolean encode) {
		// Only the next startCapture reads mProfile, so a running preview keeps its old format
		// until startPreview is called again.
		mProfile = profile;
		nativeSetVideoProfile(profile, encode, mNativeHandle);
	}

	// 设置本地视图
	@Override
	public void setupLocalVideo(VideoCanvas local) {
		// The view must be a SurfaceViewRenderer or the cast throws; it is only stored here and
		// initialised later in startCapture.
		mLocalVideoView = (SurfaceViewRenderer) local.view;
	}

	//开启本地视频捕捉和预览
	@Override
	public void startPreview(int visible) {
		// Capture starts only after enableVideo; otherwise the call does nothing.
		if(mEnableVideo) {
			startCapture();
		}
	}

	//停止本地视频捕捉和预览
	@Override
	public void stopPreview() {
		stopCapture();
	}

	// 设置远端视图
	@Override
	public void setupRemoteVideo(VideoCanvas remote, VideoCanvas remote2) {
		// Any exception, such as a null canvas or a view of the wrong type, is caught and printed,
		// which can leave the first view set and initialised while the second is not.
		try {
			mRemoteVideoView = (SurfaceViewRenderer) remote.view;
			mRemoteVideoView.init(mEglBase.getEglBaseContext(), null);
			RemoteVideoSink sink = new RemoteVideoSink();
			mRemoteVideoView2 = (SurfaceViewRenderer) remote2.view;
			mRemoteVideoView2.init(mEglBase.getEglBaseContext(), null);
			// Both views are registered under the first canvas's uid; the sink is not kept in a
			// field.
			sink.addObserver(remote.uid, mRemoteVideoView, mRemoteVideoView2);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int switchCamera() {
		// With no capture (before startPreview or after stopPreview) there is no camera to switch.
		if (mVideoSource != null) {
			mVideoSource.switchCamera();
		}
		// Always reports 0, whether or not a camera was switched.
		return 0;
	}

	// 视频已开启时不再重复调用底层
	@Override
	public int enableVideo() {
		if(mEnableVideo) {
			return 0;
		}
		// The flag is set before the native call, so the native result does not change it.
		mEnableVideo = true;
		return nativeEnableVideo(mNativeHandle);
	}

	@Override
	public int disableVideo() {
		if(!mEnableVideo) {
			return 0;
		}
		// Clearing the flag makes later startPreview calls do nothing, but it does not stop a
		// capture that is already running.
		mEnableVideo = false;
		return nativeDisableVideo(mNativeHandle);
	}

	@Override
	public int enableLocalVideo(boolean enable) {
		return nativeEnableLocalVideo(enable, mNativeHandle);
	}

	@Override
	public SurfaceView createRendererView(Context context) {
		// Returned uninitialised; setupLocalVideo with startPreview, or setupRemoteVideo, performs
		// init.
		SurfaceViewRenderer view = new SurfaceViewRenderer(context);
		return view;
	}

	// 设置麦克风增益
	@Override
	public int setMicVolume(int volume) {
		return nativeSetMicVolume(volume, mNativeHandle);
	}

	// 获得麦克风增益
	public int getMicVolume() {
		return nativeGetMicVolume(mNativeHandle);
	}

	// jni
	public native static long nativeInit(String appId, Context context, int type, int type2);

	public native static int nativeUnInit(long native_int);

	public native static int nativeStartAudioMixing(String filePath, boolean loopback, boolean replace, int cycle,
			long native_int);

	public native static int nativeStopAudioMixing(long native_int);

	public native static int nativePauseAudioMixing(long native_int);

	public native static int nativeResumeAudioMixing(long native_int);

	public native static int nativeAdjustAudioMixingVolume(int volume, long native_int);

	// 返回播放时间
	public native static int nativeGetAudioMixingDuration(long native_int);

	public native static int nativeSetRecordParams(long movieStart, long movieEnd, String movieFileName, String ip,
			long native_int);

	public native static int nativeJoinChannel(String token, String channelName, String optionialInfo, String ip,
			long native_int);

	public native static int nativeSetClientRole(int type, String ip, long native_int);

	public native static int nativeMuteLocalAudioStream(boolean mute, boolean needstop, long native_int);

	public native static int nativeMuteLocalVideoStream(boolean mute, long native_int);

	public native static int nativeMuteAllRemoteAudioStreams(boolean mute, long native_int);

	public native static int nativeEnableAECMode(boolean EnbaleOrDisable, int delaytime, long native_int);

	public native static int nativeEnableNSMode(boolean EnbaleOrDisable, int mode, long native_int);

	public native static String nativeGetNSProcessMode(long native_int);

	public native static String nativeGetAECProcessMode(long native_int);

	public native static int nativeLeaveChannel(long native_int);

	public native static int nativeEnableAudio(long native_int);

	public native static int nativeDisableAudio(long native_int);

	public native static int nativePauseAudio(long native_int);

	public native static int nativeResumeAudio(long native_int);

	public native static int nativeSetChannelProfile(int type, long native_int);

	public native static int nativeSetVideoProfile(int profile, boolean encode, long native_int);
	
	// yuv data
	public native static int nativePutYuvData(byte[] data, long native_int);

	public native static int nativeEnableVideo(long native_int);

	public native static int nativeDisableVideo(long native_int);

	public native static int nativeEnableLocalVideo(boolean enable, long native_int);

	// 设置麦克风增益
	public native static int nativeSetMicVolume(int volume, long native_int);

	// 获得麦克风增益
	public native static int nativeGetMicVolume(long native_int);

	static {
		// Runs at class load, so the library is present before any native method is called.
		System.loadLibrary("VipkRtcEngine");
	}
}
