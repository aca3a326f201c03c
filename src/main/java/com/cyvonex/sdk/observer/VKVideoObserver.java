/*
 * Forwards remote video frames to the listener set through setChinookListener, passing the buffer,
 * width and height; local preview frames are only logged. Frames that are null or carry no buffer
 * are dropped.
 */
package com.cyvonex.sdk.observer;

import com.cyvonex.chinook.IVideoFrame;
import com.cyvonex.chinook.IVideoObserver;
import com.cyvonex.sdk.chinook.IChinookWrapperListener;
import com.cyvonex.sdk.ppt.utils.L;

public class VKVideoObserver extends IVideoObserver implements IChinookListener {

	public static final String tag = "IVideoObserver";

	public IChinookWrapperListener observer;
	/**
	 * 本地摄像头数据帧
	 */
	@Override
	public void onPriviewVideoFrame(String id, IVideoFrame iVideoFrame) {
		L.i("onPriviewVideoFrame:" + iVideoFrame + "");
	}

	/**
	 * 对端视频数据帧
	 */
	@Override
	public void onRemoteVideoFrame(String id, IVideoFrame iVideoFrame) {
		if (iVideoFrame != null) {
			if (iVideoFrame.getBuffer() != null) {
				// Stream id 0 is reported to the listener as "1" and every other id as "0", so a
				// frame on stream 2 goes out as "0".
				if (iVideoFrame.getStreamId() == 0)
					observer.onRemoteVideoFrame("1", iVideoFrame.getBuffer(), iVideoFrame.getWidth(), iVideoFrame.getHeight());
				else
					observer.onRemoteVideoFrame("0", iVideoFrame.getBuffer(), iVideoFrame.getWidth(), iVideoFrame.getHeight());
			}
		}
	}

	@Override
	public void setChinookListener(IChinookWrapperListener iChinookWrapperListener) {
		observer = iChinookWrapperListener;
	}
}
