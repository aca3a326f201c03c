/*
 * Java side of the native engine's video capture: it holds an opaque native handle, builds a
 * camera capturer and VideoSource from the current profile, and pushes each captured YUV buffer
 * and selected camera events back to native code through the static native methods, each call
 * carrying that handle. startPreview and stopPreview map to startCapture and stopCapture, and
 * Destory stops capture too.
 */
package com.vellaLix;

import android.content.Context;
import android.util.Log;

import com.util.Resolution;
import com.calberix.LocalVideoSink;
import com.calberix.VideoCapturers;
import com.calberix.VideoConfig;
import com.calberix.VideoSource;

import org.vkrtc.CameraVideoCapturer;
import org.vkrtc.VideoCapturer;

public class RtcEngineForJni
{
	public final static String TAG = "RtcEngineForJni";

	/**
	 * Static, so the most recently constructed instance's context replaces any earlier one for all
	 * instances.
	 */
	public static Context mContext;
	public long mNativeHandle = 0;
	public VideoSource mVideoSource;

	public int mProfile = 0;

	public RtcEngineForJni(Context context, long Handle)
	{
		Log.e(TAG, "" + RtcEngineEnum.VERSION);
		mContext = context;
		mNativeHandle = Handle;
	}

	private VideoCapturer createVideoCapturer() {
		return VideoCapturers.createCamera1Capturer(false, cameraEventsHandler);
	}

	/**
	 * Only errors, close and first-frame events reach native code, as ERR_START_CAMERA,
	 * CAMERA_CLOSED and FRAMEAVAILABLE; disconnect, freeze and opening are only logged.
	 */
	public CameraVideoCapturer.CameraEventsHandler cameraEventsHandler = new CameraVideoCapturer.CameraEventsHandler() {
		@Override
		public void onCameraError(final String error) {
			Log.e(TAG, "onCameraError:" + error);
			nativeNotfiy(RtcEngineEnum.ERR_START_CAMERA, "onCameraError:" + error, mNativeHandle);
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
		public void onCameraOpening(String s) {
			Log.e(TAG, "onCameraOpening:" + s);
		}

		@Override
		public void onCameraClosed() {
			Log.e(TAG, "onCameraClosed...");
			nativeNotfiy(RtcEngineEnum.CAMERA_CLOSED, "onCameraClosed", mNativeHandle);
		}

		@Override
		public void onFirstFrameAvailable() {
			Log.e(TAG, "onFirstFrameAvailable...");
			nativeNotfiy(RtcEngineEnum.FRAMEAVAILABLE, "onFirstFrameAvailable", mNativeHandle);
		}
	};
    /**
     * Stores the profile index only; it takes effect at the next startPreview, which rebuilds the
     * source.
     */
    public void setVideoProfile(int index) {
		mProfile = index;
	}

	private int startCapture() {
		try {
			Resolution.VideoFormat videoFormat = Resolution.GetVideoFormatInfo(mProfile);
			// Preview and output sizes are both set to the profile's width and height.
			VideoConfig videoConfig = VideoConfig.builder()
					.previewWidth(videoFormat.width)
					.previewHeight(videoFormat.height)
					.outputWidth(videoFormat.width)
					.outputHeight(videoFormat.height)
					.fps(videoFormat.fps)
					.outputBitrate(videoFormat.kbps)
					.build();

			LocalVideoSink.LocalVideoHandler localVideoHandler = new LocalVideoSink.LocalVideoHandler() {
				@Override
				public void putYuvData(byte[] data) {

					nativePutYuvData(data, mNativeHandle);
				}
			};

			stopCapture();
			VideoCapturer videoCapturer = createVideoCapturer();
			LocalVideoSink localVideoSink = new LocalVideoSink(localVideoHandler, null);
			// Calling this again stops and destroys the previous mVideoSource before replacing it.
			mVideoSource = new VideoSource(mContext, videoConfig, videoCapturer, localVideoSink);

			mVideoSource.start();

			return 0;
		}
		catch (Exception except)
		{
			// Any failure while building or starting the source is reported as -1 rather than
			// thrown.
			except.printStackTrace();
			return -1;
		}
	}

	private int stopCapture() {
		try {
			// With no source this is a no-op returning 0, so repeated stops do nothing further.
			if (mVideoSource != null) {
				mVideoSource.stop();
				mVideoSource.destroy();
				mVideoSource = null;
			}
			return 0;
		}
		catch (Exception except)
		{
			except.printStackTrace();
			return -1;
		}
	}


	public int startPreview() {
		return startCapture();
	}

	public int stopPreview() {
		return stopCapture();
	}

	public int switchCamera()
	{
		// With no capture (before startPreview or after stopPreview) there is no camera to switch.
		if (mVideoSource != null) {
			mVideoSource.switchCamera();
		}
		return 0;
	}

	public void Destory()
	{
		stopCapture();
	}

	/**
	 * Called once per frame from the local sink's putYuvData with the handle given at
	 * construction.
	 */
	native public static int nativePutYuvData(byte[] data, long handle);
	native public static int nativeNotfiy(int code, String msg, long handle);
}
