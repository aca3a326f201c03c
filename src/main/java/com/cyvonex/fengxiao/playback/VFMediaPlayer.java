/*
 * A SurfaceView that drives an IjkMediaPlayer and serves as the MediaPlayerControl for an
 * AbstractController. init stores the controller and URL and registers a surface callback. play
 * creates a fresh player, configures it, prepares it asynchronously and registers this view for
 * its events. currentState tracks the lifecycle with the integer codes listed on that field.
 * onPrepared either hands off to an external listener or runs doPrepared, which applies the saved
 * seek position and starts playback. Completion tears the player down and sets state 5, so the
 * next start replays from the beginning.
 */
package com.cyvonex.fengxiao.playback;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.PlaybackErrorListener;
import unnamed.PlayerController;
import unnamed.PlayerInfoListener;
import unnamed.VFMediaPlayerBufferingListener;
import unnamed.VFPlaybackPlayerListener;

/**
 * @descript 自定义播放器控制组件
 */

@SuppressWarnings("unused")
public class VFMediaPlayer extends SurfaceView implements PlayerController {
    public static final String TAG = "VFMediaPlayer";
    public String url;
    // -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed
    public int currentState;
    /**
     * Pending seek target in milliseconds, applied once prepared and reset to 0 when sent to the
     * player. A negative value is read by doPrepared as thousandths of the duration.
     */
    public int currentPosition = 0;
    /**
     * Reset to 0 by play. getBufferPercentage reports it only while a player exists.
     */
    public int mCurrentBufferPercentage;

    public IjkMediaPlayer ijkMediaPlayer;
    public AbstractController playbackController;
    public SurfaceHolder surfaceHolder;
    public VFPlaybackPlayerListener simpleVFPlaybackPlayerListener;


    public VFMediaPlayer(Context context) {
        super(context);
    }

    public VFMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMediaPlayer getPlayer() {
        return ijkMediaPlayer;
    }

    /**
     * True for states 2 to 5 (prepared, playing, paused, completed) and any other value except -1,
     * 0 and 1, provided a player exists.
     */
    private boolean isInPlaybackState() {
        return (ijkMediaPlayer != null
                && currentState != -1
                && currentState != 0
                && currentState != 1);
    }

    private void toggleMediaControlsVisibility() {
        if (playbackController != null && playbackController.isShowing()) {
            playbackController.hide();
        } else if (playbackController != null) {
            playbackController.show();
        }
    }

    /**
     * The state is set to 2 before the duration is read and seekTo runs, so both reach the real
     * player. Playback starts here, and the seek-complete handler later moves the state to 3 and
     * calls the controller's onStart.
     */
    public void doPrepared() {

        Log.d(TAG, "doPrepared: " + currentPosition);

        currentState = 2;

        ijkMediaPlayer.setLooping(false);
        if (playbackController != null) {
            playbackController.setEnabled(true);
            playbackController.show();
        }

        if (surfaceHolder != null) {
            ijkMediaPlayer.setDisplay(surfaceHolder);
        }

        // a negative position is a fraction of the duration in thousandths
        if (currentPosition < 0) {
            // For example, -250 with a 200000 ms duration gives 250 * 200000 / 1000 = 50000 ms.
            // The long cast keeps the product from overflowing int on long media.
            currentPosition = (int) ((long) Math.abs(currentPosition) * getDuration() / 1000);
        }
        // Now in the playback state, so this seek goes straight to the player and clears
        // currentPosition. With nothing saved it seeks to 0.
        seekTo(currentPosition);

        // playing video
        ijkMediaPlayer.start();

    }

    /**
     * Must run before play, which parses url. Each call adds another surface callback.
     */
    public void init(final AbstractController mediaController, String url1) {
        playbackController = mediaController;
        url = url1;
        this.surfaceHolder = this.getHolder();
        this.surfaceHolder.addCallback(new SurfaceCallback());
    }


    /**
     * Does nothing before preparation. Once prepared, it sets state 4 even if the player was not
     * playing.
     */
    @Override
    public void pause() {
        if (isInPlaybackState()) {
            if (ijkMediaPlayer.isPlaying()) {
                Log.i("backplayer", "pause");
                ijkMediaPlayer.pause();
            }

            if (playbackController != null) {
                playbackController.onPause();
            }

            currentState = 4;
        }

    }

    /**
     * Releases any existing player first, so calling play mid-stream restarts playback. Because
     * release keeps currentPosition, a saved seek target carries over. An IOException from
     * setDataSource is only printed, and prepareAsync is never called.
     */
    public void play() {
        Log.d(TAG, "play: " + currentState + "," + currentPosition);
        release();
        try {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            ijkMediaPlayer = new IjkMediaPlayer();
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 60);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 0);

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fps", 30);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer");
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size", 1024);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 3);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probsize", "4096");
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", "2000000");
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);

            // enable wake lock

            ijkMediaPlayer.setWakeMode(getContext(), PowerManager.PARTIAL_WAKE_LOCK);
            ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ijkMediaPlayer.setScreenOnWhilePlaying(true);
            ijkMediaPlayer.setDataSource(getContext(), Uri.parse(url));

            // prepare播放器
            if (playbackController != null) {
                playbackController.setEnabled(false);
                playbackController.setMediaPlayer(this);
            }
            ijkMediaPlayer.prepareAsync();
            // Set after prepareAsync so isInPlaybackState stays false until onPrepared. Until
            // then, seekTo only records the position.
            currentState = 1;
            mCurrentBufferPercentage = 0;
            ijkMediaPlayer.setOnPreparedListener(this);
            ijkMediaPlayer.setOnCompletionListener(this);
            ijkMediaPlayer.setOnSeekCompleteListener(this);
            ijkMediaPlayer.setOnErrorListener(this);
            ijkMediaPlayer.setOnInfoListener(this);
            ijkMediaPlayer.setOnBufferingUpdateListener(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Resumes from prepared, playing or paused. From completed, it notifies the controller and
     * replays. From any other state (idle, preparing, error) it calls play, which recreates the
     * player.
     */
    @Override
    public void start() {
        if (isInPlaybackState() && currentState != 5) {
            Log.i("backplayer", "start");
            ijkMediaPlayer.start();

            if (playbackController != null) {
                playbackController.onStart();
            }

            currentState = 3;
        } else if (currentState == 5) {
            if (playbackController != null) {
                playbackController.onComplete();
            }
            currentState = 0;
            play();
        } else {
            play();
        }
    }


    /**
     * Clears the state to 0 but keeps currentPosition, unlike stopPlayback, which also zeroes it.
     */
    @Override
    public void release() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.reset();
            ijkMediaPlayer.release();
            ijkMediaPlayer = null;
            currentState = 0;

            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    public void setSimpleVFPlaybackPlayerListener(VFPlaybackPlayerListener simpleVFPlaybackPlayerListener) {
        this.simpleVFPlaybackPlayerListener = simpleVFPlaybackPlayerListener;
    }

    public VFPlaybackPlayerListener getSimpleVFPlaybackPlayerListener() {
        return this.simpleVFPlaybackPlayerListener;
    }

    public void stopPlayback() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.stop();
            ijkMediaPlayer.release();
            ijkMediaPlayer = null;
            currentState = 0;
            currentPosition = 0;
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }


    /**
     * Before preparation the target is only stored, and doPrepared applies it later. Once sent to
     * the player, the stored value is cleared.
     */
    @Override
    public void seekTo(int currentPosition) {
        if (isInPlaybackState()) {
            ijkMediaPlayer.seekTo(currentPosition);
            this.currentPosition = 0;
        } else {
            this.currentPosition = currentPosition;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && ijkMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        if (ijkMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {

        if (isInPlaybackState()) {
            return (int) ijkMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            return (int) ijkMediaPlayer.getDuration();
        }

        // -1 means not yet prepared. doPrepared reads the duration only after setting state 2.
        return -1;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // Delegates to the bufferingUpdateListener field.
        bufferingUpdateListener.onBufferingUpdate(mp, percent);
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    // region ijkplayer listener implement

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // When an external listener is set, it takes over entirely. doPrepared is skipped, so
        // nothing starts playback here.
        ijkMediaPlayer.setLooping(false);

        if (simpleVFPlaybackPlayerListener != null) {
            simpleVFPlaybackPlayerListener.onPrepared(ijkMediaPlayer);
            return;
        }
        doPrepared();
    }

    public IMediaPlayer.OnErrorListener onErrorListener = new PlaybackErrorListener(this);

    /**
     * Restarts only if already playing or just prepared (state 2), so a seek while paused stays
     * paused. onStart then begins the controller's progress tick.
     */
    public IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener = iMediaPlayer -> {
        if (simpleVFPlaybackPlayerListener != null) {
            simpleVFPlaybackPlayerListener.onSeekComplete(ijkMediaPlayer);
            return;
        }
        if (isPlaying() || currentState == 2) {
            ijkMediaPlayer.start();
            if (playbackController != null) {
                playbackController.onStart();
            }
            currentState = 3;
        }
    };


    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        Log.d(TAG, "onSeekComplete: " + currentState + "," + currentPosition);
        onSeekCompleteListener.onSeekComplete(iMediaPlayer);
    }

    public IMediaPlayer.OnInfoListener onInfoListener = new PlayerInfoListener(this);

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        return onInfoListener.onInfo(iMediaPlayer, what, extra);
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        return onErrorListener.onError(iMediaPlayer, what, extra);
    }

    public IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new VFMediaPlayerBufferingListener(this);

    @Override
    public void onCompletion(IMediaPlayer mp) {

        // The listener gets the still-live player before stopPlayback releases it.
        if (simpleVFPlaybackPlayerListener != null) {
            mp = ijkMediaPlayer;
            simpleVFPlaybackPlayerListener.onCompletion(mp);
        }

        stopPlayback();
        // Set after stopPlayback, which resets the state to 0, so the next start() takes the
        // completed path and replays.
        currentState = 5;
        currentPosition = 0;
        if (playbackController != null) {
            playbackController.onComplete();
        }
    }


    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        Log.d(TAG, "onVideoSizeChanged: ");
    }

    // endregion

    private class SurfaceCallback implements SurfaceHolder.Callback {


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Stored even with no player yet, so doPrepared can attach it once prepared.
            surfaceHolder = holder;
            if (ijkMediaPlayer == null) {
                return;
            }
            ijkMediaPlayer.setDisplay(holder);
            if (ijkMediaPlayer != null) {
                if (holder == null) ijkMediaPlayer.setDisplay(null);
                else ijkMediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            System.out.println("surfaceDestroyed");
            // after we return from this we can't use the surface any more
            surfaceHolder = null;
            // The holder is cleared above so doPrepared won't attach a destroyed surface.
            if (ijkMediaPlayer != null) ijkMediaPlayer.setDisplay(null);
        }
    }


}
