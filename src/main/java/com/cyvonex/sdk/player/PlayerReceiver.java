/*
 * Gates audio and video pushed from the SDK side by a status value. init builds the AudioPlayer,
 * start marks playing, and stop and release set other states. While status is S_PLAYING, PCM goes
 * to the AudioPlayer and video frames go to the PushVideoListener; otherwise pushes are ignored.
 * Errors reach the OnPlayErrorListener through a main-thread Handler.
 */
package com.cyvonex.sdk.player;

import android.os.Handler;
import android.os.Looper;

import com.cyvonex.sdk.player.interfaces.IPlay;
import com.cyvonex.sdk.player.interfaces.OnPlayErrorListener;
import com.cyvonex.sdk.player.interfaces.PushVideoListener;
import com.cyvonex.sdk.player.state.PlayErrorCode;

public class PlayerReceiver implements IPlay {

	public static final int S_IDLE = -1;

	public static final int S_INIT = 0;

	public static final int S_PLAYING = 1;

	public static final int S_STOP = 3;

	public static final int S_RELEASE = 4;

	public String TAG = "PlayerReceiver";
	public Handler handler = new Handler(Looper.getMainLooper());

	public AudioPlayer audioPlayer;

	public PushVideoListener pushVideoListener;

	public void setPushVideoCallBack(PushVideoListener pushVideoListener) {
		this.pushVideoListener = pushVideoListener;
	}

	public int status = S_IDLE;

	public OnPlayErrorListener errorListener;

	public PlayerReceiver() {
		init();
	}

	private void init() {
		if (audioPlayer == null)
			audioPlayer = new AudioPlayer();
		boolean ready = audioPlayer.init();
		if (!ready) {
			handlePlayError(PlayErrorCode.ERROR_AUDIO_PLAYER_INIT_FAILED);
		}
		// Status becomes S_INIT even when the audio player failed; the failure shows only through
		// the error listener.
		status = S_INIT;
	}

	private void handlePlayError(final int codeError) {
		// Posting to the main looper means onError runs later on the UI thread and reads
		// errorListener at that time.
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (errorListener != null)
					errorListener.onError(codeError);
			}
		});
	}

	@Override
	public void offLine() {
		pushVideoListener.offLine();
	}

	@Override
	public void onLine() {
		pushVideoListener.onLine();
	}

	@Override
	public void pushPcmData(int playMode, byte[] buffer) {
		if (audioPlayer == null)
			return;
		if (status == S_PLAYING)
			audioPlayer.post(playMode, buffer);
	}

	@Override
	public void pushVideoData(byte[] buffer, int width, int height) {
		if (status == S_PLAYING) {
			pushVideoListener.pushVideoData(buffer, width, height);
		}
	}

	@Override
	public void setOnPlayErrorListener(com.cyvonex.sdk.player.interfaces.OnPlayErrorListener mOnPlayErrorListener) {
		this.errorListener = mOnPlayErrorListener;
	}

	@Override
	public void start() {
		init();
		audioPlayer.start();
		status = S_PLAYING;
	}

	@Override
	public void stop() {
		// Only the status changes, so later pushes are ignored until start sets S_PLAYING again.
		status = S_STOP;
	}

	@Override
	public void release() {
		status = S_RELEASE;
		if (audioPlayer != null) {
			audioPlayer.stop();
			try {
				audioPlayer.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Drops pending error notifications so none reach the listener after release.
			handler.removeCallbacksAndMessages(null);
		}
	}

}
