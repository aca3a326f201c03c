/*
 * Wraps an ijkplayer IMediaPlayer in a layout holding its SurfaceRenderView, tracking both the
 * player's actual state and the state the caller last asked for. setVideoURI releases any previous
 * player and opens a new one that prepares asynchronously. start, pause and seekTo called before
 * preparation only record the request, and the prepared callback then applies the stored seek and
 * starts if asked. The surface callback attaches the display whenever surface and player both
 * exist, in whichever order they appear, and detaching from the window releases the player and
 * audio focus.
 */
package com.cyvonex.fengxiao.app.tv.ijkplayer.media;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import unnamed.BufferingListener;
import unnamed.MediaControllerView;
import unnamed.VideoCompletionListener;
import unnamed.VideoSizeChangeListener;

/**
 * Plays a video URI with ijkplayer on a surface it holds. States: -1 error, 0 idle, 1 preparing,
 * 2 prepared, 3 playing, 4 paused, 5 completed; mTargetState is where the caller wants it to go.
 */
public class IjkVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public Uri mUri;
    public int mCurrentState = STATE_IDLE;
    /**
     * What the caller last asked for; start and pause set it even before the player is ready, and
     * onPrepared acts on it.
     */
    public int mTargetState = STATE_IDLE;
    public IMediaPlayer mMediaPlayer;
    public SurfaceRenderView mRenderView;
    /**
     * Null until the surface is created and again after it is destroyed; openVideo attaches it
     * only when set.
     */
    public SurfaceHolder mSurfaceHolder;
    public MediaControllerView mMediaController;
    public int mVideoWidth;
    public int mVideoHeight;
    public int mVideoSarNum;
    public int mVideoSarDen;
    public int mCurrentBufferPercentage;
    /**
     * A seek requested before the player was ready, in milliseconds; 0 means none, and setVideoURI
     * clears it.
     */
    public int mSeekWhenPrepared;

    public IMediaPlayer.OnPreparedListener mOnPreparedListener;
    public IMediaPlayer.OnCompletionListener mOnCompletionListener;
    public IMediaPlayer.OnErrorListener mOnErrorListener;
    /**
     * Read when a video is opened, so it must be set before setVideoURI to reach that player.
     */
    public IMediaPlayer.OnInfoListener mOnInfoListener;

    public IjkVideoView(Context context) {
        super(context);
        initRenderView(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderView(context);
    }

    private void initRenderView(Context context) {
        mRenderView = new SurfaceRenderView(context);
        mRenderView.getHolder().addCallback(new SurfaceCallback());
        // The render view is centered and sized by its own content inside this layout.
        addView(mRenderView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        // A new URI drops any seek saved for the old one.
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (mUri == null) {
            return;
        }
        // Keeps a single player: the old one is reset, released and its audio focus given up
        // first.
        release();
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Requested for the music stream with no focus-change listener.
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangeListener(this));
        mMediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
        mMediaPlayer.setOnErrorListener(mErrorListener);
        mMediaPlayer.setOnInfoListener(mOnInfoListener);
        mMediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
        mCurrentBufferPercentage = 0;
        try {
            mMediaPlayer.setDataSource(getContext(), mUri);
            // If the surface does not exist yet, surfaceCreated attaches it later.
            if (mSurfaceHolder != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            // Set only after prepareAsync returns without throwing; the prepared callback later
            // moves it to PREPARED.
            mCurrentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException e) {
            // A bad source goes through the same path as a player error, so the state becomes
            // error and the caller's error listener is asked.
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // PREPARED counts as a playback state, so the seek and start below act on the player
            // at once.
            mCurrentState = STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mMediaPlayer);
            }
            // The stored seek runs before start so playback begins from it; seekTo also clears it.
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared);
            }
            // Starts only if the caller asked to play while the player was preparing.
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    public IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            mCurrentState = STATE_ERROR;
            // Both states become error, so isInPlaybackState turns false and control calls only
            // record a target.
            mTargetState = STATE_ERROR;
            if (mMediaController != null) {
                mMediaController.hide();
            }
            // not handled: the player reports the end of playback
            return mOnErrorListener != null && mOnErrorListener.onError(mMediaPlayer, what, extra);
        }
    };

    private void release() {
        // Does nothing when no player is open, so a second call changes nothing.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window frees the player; the view needs setVideoURI again to play.
        release();
    }

    private boolean isInPlaybackState() {
        // True in prepared, playing, paused and any other state except error, idle and preparing,
        // and only while a player exists.
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        // Recorded even when not ready, so onPrepared starts playback later.
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        // Pauses only a player that is actually playing; the target becomes paused regardless, so
        // onPrepared will not start it.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            // Before preparation the position is kept and applied in onPrepared.
            mSeekWhenPrepared = msec;
        }
    }

    public int getDuration() {
        // -1 until the player is ready; the player's long duration is cast to int milliseconds.
        return isInPlaybackState() ? (int) mMediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getBufferPercentage() {
        // Reset to 0 whenever a video is opened, and 0 without a player.
        return mMediaPlayer != null ? mCurrentBufferPercentage : 0;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Kept so openVideo can attach it if a player is created later.
            mSurfaceHolder = holder;
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Cleared and detached from the player so it is no longer handed the destroyed
            // surface.
            mSurfaceHolder = null;
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }
        }
    }
}
