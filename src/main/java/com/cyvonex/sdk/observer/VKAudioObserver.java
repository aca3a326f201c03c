/*
 * Receives remote audio frames from the Chinook core and copies each non-empty frame into a byte
 * array. It passes that array, with the sender uid, to the listener set through
 * setChinookListener. While the pause flag is set, frames are dropped, not held for later.
 */
package com.cyvonex.sdk.observer;

import com.cyvonex.chinook.IAudioFrame;
import com.cyvonex.chinook.IAudioObserver;
import com.cyvonex.sdk.chinook.IChinookWrapperListener;

public class VKAudioObserver extends IAudioObserver implements IChinookListener {

	public IChinookWrapperListener observer;
	public boolean IsPause = false;

	public boolean isPause() {
		return IsPause;
	}

	@Override
	public void onRemoteAudioFrame(String uid, IAudioFrame iAudioFrame) {
		if (iAudioFrame != null) { /**getBuffer() 为空时丢弃掉这一数据包*/
			if(iAudioFrame.getBuffer() != null && iAudioFrame.getBuffer().size() != 0) {
				if (IsPause) return;
				// The buffer is copied element by element so the listener gets a plain byte array
				// of exactly the frame's size.
				byte[] frame = new byte[iAudioFrame.getBuffer().size()];
				for (int i = 0; i < iAudioFrame.getBuffer().size(); i++)
					frame[i] = iAudioFrame.getBuffer().get(i);
				observer.onRemoteAudioFrame(uid, frame);
			}
		}
	}

	@Override
	public void setChinookListener(IChinookWrapperListener iChinookWrapperListener) {
		this.observer = iChinookWrapperListener;
	}

	public void setPause(boolean pause) {
		IsPause = pause;
	}
}
