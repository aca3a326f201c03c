/*
 * Plays 16-bit mono PCM at 16 kHz through an AudioTrack in stream mode. init builds the track and
 * starts a background Player thread. post either queues a buffer for that thread (mode 0) or
 * writes it at once on the caller's thread (mode 1), and both paths end in the synchronized play.
 * stop pauses and flushes the track, release also frees it, and refresh chains release and init to
 * rebuild both.
 */
package com.cyvonex.sdk.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * 基于AudioTrack的PCM流式播放器：
 * 模式0 数据入队，由播放线程依次播放；模式1 直接播放
 */
public class AudioPlayer {

	public static final String TAG = "AudioPlayer";

	// 默认流类型
	public static final int DEFAULT_STREAM_TYPE = AudioManager.STREAM_MUSIC;
	// 默认采样率
	public static final int DEFAULT_SAMPLE_RATE = 16000;
	// 默认单声道
	public static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_MONO;
	// 默认16BIT
	public static final int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
	// 默认模式(流模式)
	public static final int DEFAULT_PLAY_MODE = AudioTrack.MODE_STREAM;

	public AudioTrack mAudioTrack;

	/**
	 * Holds what AudioTrack.getMinBufferSize returned at the last init; the same value is used as
	 * the track's buffer size.
	 */
	public int mMinBufferSize = 0;
	public boolean mReady = false;

	/**
	 * Shared between post in mode 0 and the Player thread; it has no capacity limit, and the
	 * thread trims it.
	 */
	public LinkedBlockingDeque<byte[]> list = new LinkedBlockingDeque<byte[]>();

	public int getMinBufferSize() {
		return mMinBufferSize;
	}
	
	/**
	 * 初始化播放器
	 */
	public synchronized boolean init() {
		return init(DEFAULT_STREAM_TYPE, DEFAULT_SAMPLE_RATE, DEFAULT_CHANNEL_CONFIG, DEFAULT_AUDIO_FORMAT);
	}

	/**
	 * 初始化播放器
	 */
	private synchronized boolean init(int streamType, int sampleRateInHz, int channelConfig, int audioFormat) {
		// A second init while ready returns true without building a new track or thread, so
		// PlayerReceiver can call it from both its constructor and start.
		if (mReady)
			return true;
		Log.d(TAG, "init()");
		mMinBufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
		if (mMinBufferSize == AudioTrack.ERROR_BAD_VALUE)
			return false;
		mReady = true;
		mAudioTrack = new AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat, mMinBufferSize, DEFAULT_PLAY_MODE);
		if (mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
			return false;
		}
		// A new Player thread is made when none exists or the current one has been started. The
		// old thread's loop flag is cleared so its run loop ends once its current pass completes.
		if (player == null || player.start) {
			if (player != null) {
				player.loop = false;
			}
			player = new Player();
			player.start();
		}
		return true;
	}

	/**
	 * 流模式播放
	 */
	public synchronized int play(byte[] buffer, int offsetInBytes, int sizeInBytes) {
		// Returns 2 for a null or empty buffer, a short write, an exception from write, or a
		// non-IllegalState exception from play. Every other path returns 1, including when the
		// track is not ready.
		if (buffer == null || buffer.length == 0)
			return 2;
		if (!mReady)
			return 1;
		if (mAudioTrack != null) {
			if (mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
				return 1;
			}
		} else {
			return 1;
		}
		try {
			int result = mAudioTrack.write(buffer, offsetInBytes, sizeInBytes);
			if (result != sizeInBytes && result != AudioTrack.ERROR_BAD_VALUE) {
				return 2;
			}
		} catch (Exception e) {
			return 2;
		}
		if (mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
			try {
				mAudioTrack.play();
			} catch (IllegalStateException e) {
				return 1;
			} catch (Exception e) {
				return 2;
			}
		}

		return 1;
	}

	public void post(int playMode, byte[] buffer) {
		switch (playMode) {
		case 0: {
			try {
				list.put(buffer);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;
		}
		case 1: {
			// Mode 1 writes on the caller's thread and ignores the result; any other mode drops
			// the buffer.
			play(buffer, 0, buffer.length);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 刷新播放器
	 */
	public void refresh() {
		release();
		init();
	}

	/**
	 * 释放播放器
	 */
	public synchronized void release() {
		if (!mReady)
			return;
		mReady = false;
		player.loop = false;
		Log.d(TAG, "release()");
		if (mAudioTrack == null)
			return;
		if (mAudioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
			if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
				try {
					mAudioTrack.pause();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// AudioTrack ignores flush while playing, so pause runs first and the state is checked
			// again before flushing.
			if (mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
				try {
					mAudioTrack.flush();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		try {
			mAudioTrack.release();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	public void start(){
		if(player!=null)
			player.loop = true;
	}

	/**
	 * 停止播放器
	 */
	public synchronized void stop() {
		if (!mReady)
			return;
		Log.d(TAG, "stop()");
		if (mAudioTrack == null)
			return;
		if (mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
			return;
		}
		if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
			try {
				mAudioTrack.pause();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
			try {
				mAudioTrack.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		player.loop = false;
	}

	public Player player = null;

	public boolean isStop() {
		return player == null || player.loop;
	}

	class Player extends Thread {
		public boolean loop = false;
		public boolean start = false;

		@Override
		public void run() {
			while (loop) {
				try {
					byte[] data = list.take();
					play(data, 0, data.length);
					// When more than 20 buffers are still waiting after a write, the whole backlog
					// is dropped: for example, 21 queued buffers are cleared, and playback resumes
					// from the next one posted.
					if (list.size() > 20) {
						list.clear();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public synchronized void start() {
			start = true;
			loop = true;
			super.start();
		}
	}
}
