// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (ijkplayer and its native
// FFmpeg core are served by no registry). It decodes and renders nothing: it takes a data source,
// prepares it (a missing local file is an I/O error; duration and video size come from the platform's
// metadata reader where it can read them, else the stream counts as one of unknown length), reports
// prepared / size / seek / completion / error to its listeners on the creating thread's looper, and
// keeps the playback position by the clock while playing.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4,
            PAUSED = 5, COMPLETED = 6, STOPPED = 7, ERROR = 8, END = 9;

    private final Handler handler;
    private final Map<String, Object> playerOptions = new HashMap<>();
    private Context context;
    private Uri uri;
    private int state = IDLE;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private long position;
    private long startedAt;
    private boolean looping;
    private SurfaceHolder display;
    private final Runnable completion = this::onPlaybackEnd;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    /** Kept for the callers that set it; this stand-in has no stream events to report. */
    private OnInfoListener onInfoListener;

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /**
     * Only player-category options are kept, and only "start-on-prepared" is read, in
     * prepareAsync; the library's player hands options of every category to its native core.
     */
    public void setOption(int category, String name, long value) {
        if (category == OPT_CATEGORY_PLAYER) {
            playerOptions.put(name, value);
        }
    }

    public void setOption(int category, String name, String value) {
        if (category == OPT_CATEGORY_PLAYER) {
            playerOptions.put(name, value);
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        if (state != IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        this.context = context;
        this.uri = uri;
        state = INITIALIZED;
    }

    @Override
    public void prepareAsync() {
        if (state != INITIALIZED && state != STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = PREPARING;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            String path = uri.getPath();
            if (path == null || !new File(path).isFile()) {
                handler.post(() -> fail(MEDIA_ERROR_IO));
                return;
            }
        }
        readMetadata();
        handler.post(() -> {
            if (state != PREPARING) {
                return;
            }
            state = PREPARED;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
            if (onBufferingUpdateListener != null) {
                // nothing is fetched ahead: what the source holds counts as buffered
                onBufferingUpdateListener.onBufferingUpdate(this, 100);
            }
            if (videoWidth > 0 && videoHeight > 0 && onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(this, videoWidth, videoHeight, 1, 1);
            }
            Object startOnPrepared = playerOptions.get("start-on-prepared");
            if (state == PREPARED && (startOnPrepared == null || !"0".equals(String.valueOf(startOnPrepared)))) {
                start();
            }
        });
    }

    private void readMetadata() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // a source the platform cannot read ahead (a live stream): unknown length and size
            duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void fail(int what) {
        handler.removeCallbacks(completion);
        state = ERROR;
        boolean handled = onErrorListener != null && onErrorListener.onError(this, what, 0);
        if (!handled && onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    @Override
    public void start() {
        if (state == PREPARED || state == PAUSED || state == COMPLETED) {
            if (state == COMPLETED) {
                position = 0;
            }
            state = STARTED;
            startedAt = SystemClock.uptimeMillis();
            scheduleEnd();
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(completion);
        if (state == STARTED && duration > 0) {
            handler.postDelayed(completion, Math.max(0, duration - position));
        }
    }

    private void onPlaybackEnd() {
        if (state != STARTED) {
            return;
        }
        if (looping) {
            position = 0;
            startedAt = SystemClock.uptimeMillis();
            scheduleEnd();
            return;
        }
        position = duration;
        state = COMPLETED;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    @Override
    public void pause() {
        if (state == STARTED) {
            position = getCurrentPosition();
            state = PAUSED;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public void stop() {
        if (state >= PREPARED && state <= COMPLETED) {
            position = getCurrentPosition();
            state = STOPPED;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public void seekTo(long msec) {
        if (state < PREPARED || state > COMPLETED) {
            return;
        }
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (state == COMPLETED) {
            state = PAUSED;
        }
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public long getCurrentPosition() {
        long now = position;
        if (state == STARTED) {
            now += SystemClock.uptimeMillis() - startedAt;
        }
        return duration > 0 ? Math.min(now, duration) : now;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Fixed at 1:1 in this stub, as is the ratio passed to the size listener in prepareAsync; the
     * library's player reports the stream's own sample aspect ratio.
     */
    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        uri = null;
        duration = 0;
        position = 0;
        videoWidth = 0;
        videoHeight = 0;
    }

    @Override
    public void release() {
        reset();
        state = END;
        display = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        display = sh;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        // This stub sets keep-screen-on at once, whatever the play state; the library's player
        // keeps the screen on only while it is playing and this flag is set.
        if (display != null) {
            display.setKeepScreenOn(screenOn);
        }
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    /**
     * Ignored here, and no wake lock is taken; the library's player holds a wake lock of the given
     * mode while it plays.
     */
    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Track selection works on the streams the core demuxes; this stand-in demuxes none. */
    public void selectTrack(int track) {
    }

    public void deselectTrack(int track) {
    }

    public int getSelectedTrack(int trackType) {
        return -1;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
