/*
 * Checks whether the microphone picks up sound loud enough within a time limit and reports success
 * or failure through ReadingListener. start runs a dedicated HandlerThread and creates a
 * RecordingHandler on its looper. All recording steps then run as messages on that thread: START
 * begins capture, TIMER samples one buffer every 100 ms and computes its level in decibels, and
 * the success or failure message releases the recorder and calls the listener. A new start call
 * first cancels the previous handler, whose pending tick, if any, then ends in failure.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public class ReadingRecorder {
    public final long timeoutMs;
    public HandlerThread thread;
    public RecordingHandler recorder;
    public ReadingListener listener;

    public interface ReadingListener {
        void onSuccess();
        void onFail();
    }

    /**
     * 音频录制服务
     * @param timeoutSeconds 录制超时时间，单位秒
     * @param listener  成功或者失败回调
     */
    public ReadingRecorder(int timeoutSeconds, ReadingListener listener) {
        // Kept in milliseconds to match the 100 ms tick, so 3 seconds gives 3000, about 30 ticks.
        this.timeoutMs = timeoutSeconds * 1000L;
        this.listener = listener;
        this.thread = new HandlerThread("FOLLOW_READING_DECIBEL");
    }

    public void start() {
        // Only the old handler's flag is cleared. Its queued messages still run and report through
        // the same listener.
        RecordingHandler recorder = this.recorder;
        if (recorder != null) {
            recorder.cancel();
        }
        HandlerThread handlerThread = this.thread;
        // A HandlerThread can be started only once, so it is started only while it has neither a
        // looper nor a live thread. Later calls reuse it.
        if (handlerThread.getLooper() == null && !handlerThread.isAlive()) {
            this.thread.start();
        }
        // getLooper waits until the thread has prepared its looper. The AudioRecord is created in
        // this constructor on the calling thread, with 55 as the decibel threshold.
        recorder = new RecordingHandler(thread.getLooper(), timeoutMs, 55);
        recorder.setOnFollowReadingListener(listener);
        this.recorder = recorder;
        this.recorder.sendEmptyMessage(RecordingHandler.MESSAGE_START);
    }

    static final class RecordingHandler extends Handler {
        public AudioRecord audioRecord;
        /**
         * Sample rate in Hz, shared by all handlers; the buffer size is derived from it.
         */
        public static int sampleRate = 8000;
        public short[] buffer;
        public final int thresholdDb;
        public int bufferSize;
        public ReadingListener listener;

        /**
         * Volatile because cancel writes it on the caller's thread while handleMessage reads it on
         * the handler thread.
         */
        public volatile boolean recording = false;
        /**
         * Reduced by 100 at the start of each tick, before the level check.
         */
        public long remainingMs;

        public RecordingHandler(Looper looper, long timeoutMs, int thresholdDb) {
            super(looper);
            this.remainingMs = timeoutMs;
            this.thresholdDb = thresholdDb;
            try {
                int channelConfig = AudioFormat.CHANNEL_IN_DEFAULT; // 默认声道配置（单声道）
                int audioFormat = AudioFormat.ENCODING_PCM_16BIT; // 16 bit pcm encoding
                // If construction fails, audioRecord stays null and START goes straight to
                // failure. The finally block reports state -1 in that case.
                bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    sampleRate,
                    channelConfig,
                    audioFormat,
                    bufferSize
                );
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            } finally {
                SensorsTracker.trackQuizMessage("initFollowReadingHandler", "state:" +
                    (audioRecord == null?-1:audioRecord.getState())
                );
            }
        }

        @SuppressWarnings("WeakerAccess")
        static final int MESSAGE_START = 223;
        private static final int MESSAGE_TIMER = 494;
        private static final int MESSAGE_FINISH_SUCCESS = 948;
        private static final int MESSAGE_FINISH_FAIL = 1248;
        private static final int TIME_FRAME = 100;
        private static final String TAG = "FollowReadingTracker";

        public void setOnFollowReadingListener(ReadingListener listener) {
            this.listener = listener;
        }

        public void cancel() {
            recording = false;
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "handleMessage: " + msg.what);
            switch (msg.what) {
                // A fresh buffer is made for each run. A recorder that is not initialised goes
                // straight to failure without starting capture.
                case MESSAGE_START:
                    recording = true;
                    buffer = new short[bufferSize];
                    if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                        try {
                            audioRecord.startRecording();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                            // On a startRecording error the recorder is released and cleared
                            // before failing, so the failure step skips stop and release.
                            audioRecord.release();
                            audioRecord = null;
                            sendEmptyMessage(MESSAGE_FINISH_FAIL);
                            return;
                        } finally {
                            SensorsTracker.trackQuizMessage("start", "" +
                                (audioRecord != null ?"ar isn't null":"ar is null"));
                        }
                        // The first tick runs at once; later ticks are delayed by TIME_FRAME.
                        sendEmptyMessage(MESSAGE_TIMER);
                    } else {
                        sendEmptyMessage(MESSAGE_FINISH_FAIL);
                    }
                    break;
                case MESSAGE_TIMER:
                    remainingMs -= TIME_FRAME;
                    // After cancel, the tick ends in failure instead of reading again.
                    if (!recording) {
                        sendEmptyMessage(MESSAGE_FINISH_FAIL);
                        break;
                    }
                    int n = audioRecord.read(buffer, 0, bufferSize);
                    long sum = 0;
                    for(int i = 0; i < buffer.length; i++) {
                        sum += buffer[i] * buffer[i];
                    }
                    Log.d(TAG, "handleMessage.MESSAGE_TIMER: " + sum + "," + n);
                    // The level is 10 * log10(mean square). Samples all at 1000 give a mean square
                    // of 1e6 and 60 dB, which passes the threshold of 55 set in start.
                    double decibel = Math.log10((double)sum / n) * 10;
                    Log.d(TAG, "分贝值:" + decibel);
                    if (decibel >= thresholdDb) {
                        recording = false;
                        sendEmptyMessage(MESSAGE_FINISH_SUCCESS);
                    } else if (remainingMs <= 0) {
                        recording = false;
                        sendEmptyMessage(MESSAGE_FINISH_FAIL);
                    } else {
                        // The next sample is scheduled 100 ms later, and the read itself also
                        // takes time, so real spacing is longer.
                        sendEmptyMessageDelayed(MESSAGE_TIMER, TIME_FRAME);
                    }
                    break;
                // This is sent only from a tick that read a buffer, so stop and release run on a
                // recorder that is capturing. The listener is called on the handler thread.
                case MESSAGE_FINISH_SUCCESS:
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                    buffer = null;
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    break;
                case MESSAGE_FINISH_FAIL:
                    if (audioRecord != null) {
                        // 未初始化成功的录音不能调用 stop
                        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                            audioRecord.stop();
                        }
                        audioRecord.release();
                    }
                    audioRecord = null;
                    buffer = null;
                    // Every failure path, including a cancelled run, ends here, and the listener
                    // is called on the handler thread.
                    if (listener != null) {
                        listener.onFail();
                    }
                    break;
            }
        }
    }

}
