/*
 * Connects the labels, seek bar and top and bottom bars around an IjkVideoView, and keeps them in
 * step through ControlHandler messages. Once the player is prepared, it shows the total time,
 * starts playback and sends message 1. Message 1 refreshes the progress once a second while the
 * video plays, and queues message 3 to hide the bottom bar while that bar is showing. Dragging the
 * seek bar cancels these messages and seeks when the finger is released. When playback completes,
 * the controls pause and notify the CompletionListener. The static accessors let other classes
 * reach the private views, the handler and the helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.ViewConfigurationCompat;

import com.cyvonex.fengxiao.app.tv.ijkplayer.media.IjkVideoView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlaybackControls {
    /**
     * The field is static, so each new instance replaces the value that every instance sees.
     */
    private static AudioManager audioManager;
    private Activity activity;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds
     * PlaybackControls, so messages run on that thread, where the views are updated.
     */
    private ControlHandler handler = new ControlHandler();
    private ProgressListener progressListener;
    private CompletionListener completionListener;
    private final int touchSlop;

    private View rootView;
    private IjkVideoView videoView;
    private TextView elapsedText;
    private TextView totalTimeText;
    private SeekBar seekBar;
    private LinearLayout topBar;
    private LinearLayout bottomBar;

    private final TextView titleText;

    /**
     * Holds the position at which pauseIfPlaying last paused the video.
     */
    private int savedPosition;

    public PlaybackControls(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        ViewConfiguration vc = ViewConfiguration.get(activity);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);

        videoView = rootView.findViewById(R.id.ijkPlayerView);
        elapsedText = rootView.findViewById(R.id.elapsedText);
        seekBar = rootView.findViewById(R.id.mediaSeekBar);
        // The seek bar and the top bar start hidden.
        seekBar.setVisibility(View.GONE);
        totalTimeText = rootView.findViewById(R.id.totalTimeText);
        topBar = rootView.findViewById(R.id.topBar);
        topBar.setVisibility(View.GONE);
        bottomBar = rootView.findViewById(R.id.bottomBar);
        titleText = rootView.findViewById(R.id.titleText);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar mSeekBar) {
                // Progress is treated as a percentage of the seek bar's default range of 0 to 100;
                // progress 25 on a 200,000 ms video seeks to 50,000 ms.
                videoView.seekTo((int) (mSeekBar.getProgress() / 100.0 * videoView.getDuration()));
                handler.removeMessages(2);
                handler.removeMessages(3);
                // The refresh loop restarts after 1 s, and the bottom bar is set to hide 5 s
                // later.
                handler.sendEmptyMessageDelayed(1, 1000);
                handler.sendEmptyMessageDelayed(3, 5000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar mSeekBar) {
                // Stopping the refresh loop keeps updateProgress from moving the thumb under the
                // user's finger while they drag.
                handler.removeMessages(1);
                handler.removeMessages(2);
                handler.removeMessages(3);
            }

            @Override
            public void onProgressChanged(SeekBar mSeekBar, int progress, boolean fromUser) {
                // updateProgress's own setProgress also fires this callback, and that case is
                // skipped here. During a drag, only the elapsed label follows the thumb.
                if (fromUser) {
                    updateProgress(true, (int) (progress / 100.0 * videoView.getDuration()));
                }
            }
        });

        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // The duration is read here because it is first available once the player is
                // prepared.
                long duration = videoView.getDuration();
                formatTime(totalTimeText, duration);
                videoView.start();
                handler.sendEmptyMessage(1);
            }
        });
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                pauseIfPlaying();
                if (null != completionListener) {
                    completionListener.onCompletion();
                }
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                return false;
            }
        });
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                return false;
            }
        });
    }

    // 1：刷新进度；2：立即刷新；3：隐藏底部控制栏
    class ControlHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (videoView.isPlaying()) {
                        if (bottomBar.getVisibility() == View.VISIBLE) {
                            // The same hide is queued again on every tick. Case 3 clears the extra
                            // copies when the first one fires.
                            handler.sendEmptyMessageDelayed(3, 5000);
                        }
                        updateProgress(false, videoView.getCurrentPosition());
                        // The loop re-queues itself only while the video plays. Once playback
                        // stops, it ends until message 1 or 2 is sent again.
                        sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    // one refresh loop at a time
                    removeMessages(1);
                    sendEmptyMessage(1);
                    break;
                case 3:
                    // Removes the hide messages that were queued on each tick after this one.
                    handler.removeMessages(3);
                    bottomBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public void setOnProgressChangedListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setmOnCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    public void pauseIfPlaying() {
        if (videoView.isPlaying()) {
            savedPosition = videoView.getCurrentPosition();
            cancelMessages();
            videoView.pause();
        }
    }

    private void formatTime(TextView textview, long duration) {
        // A duration, not a time of day: formatted in UTC so that no zone shifts it. Only the last
        // five characters (mm:ss) are used.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = format.format(new Date(duration));
        // For videos over one hour, the hours of the value being formatted come first.
        if (videoView.getDuration() > 60 * 60 * 1000) {
            // A 3,725,000 ms value formats as "01:02:05", keeps "02:05" and gets the prefix "1",
            // which gives "1:02:05". Because the check uses the video's full duration, the 300,000
            // ms mark of a long video shows "0:05:00".
            textview.setText(duration / 60 / 60 / 1000 + ":" + time.substring(time.length() - 5, time.length()));
        } else {
            textview.setText(time.substring(time.length() - 5, time.length()));
        }
    }

    private void updateProgress(boolean userDragging, int currentPosition) {
        formatTime(elapsedText, currentPosition);
        if (!userDragging) {
            // The position becomes a whole percentage of the duration; 30,000 ms of 120,000 ms
            // gives 25.
            seekBar.setProgress((int) (currentPosition * 1.0f / videoView.getDuration() * 100));
            seekBar.setSecondaryProgress(videoView.getBufferPercentage());

            if (null != progressListener) {
                Logger2.logInfo("currentPosition " + currentPosition);

                // The position is converted to seconds and rounded half-up to one decimal; 12,340
                // ms gives 12.3 and 12,360 ms gives 12.4.
                float position = new BigDecimal(currentPosition / 1000.0f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                progressListener.onProgress(position);
            }
        }
    }

    /**
     * Each static accessor below only reads a field, or calls the matching private method, on the
     * instance it is given.
     */
    public static LinearLayout getTopBar(PlaybackControls controls) {
        return controls.topBar;
    }

    public static Handler getHandler(PlaybackControls controls) {
        return controls.handler;
    }

    public static TextView getTotalTimeText(PlaybackControls controls) {
        return controls.totalTimeText;
    }

    public static void formatTimeOn(PlaybackControls controls, TextView textview, long duration) {
        controls.formatTime(textview, duration);
    }

    public static SeekBar getSeekBar(PlaybackControls controls) {
        return controls.seekBar;
    }

    public static void refreshProgress(PlaybackControls controls, boolean userDragging, int currentPosition) {
        controls.updateProgress(userDragging, currentPosition);
    }

    public static CompletionListener getCompletionListener(PlaybackControls controls) {
        return controls.completionListener;
    }

    public void cancelMessages() {
        if (null != handler) {
            // Clears every queued message code at once. This stops both the refresh loop and any
            // pending bottom-bar hide until message 1 or 2 is sent again.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public interface ProgressListener {
        /**
         * Receives the position in seconds with one decimal place.
         */
        void onProgress(float currentPosition);
    }

    public interface CompletionListener {
        void onCompletion();
    }

}
