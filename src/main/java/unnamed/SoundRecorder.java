/*
 * Records microphone audio on a background thread and streams it to a file and to a listener.
 * start sets the running flag and launches a thread that runs record. record checks the
 * permission, opens the output file and reads 100 ms pieces while running stays true. Each piece
 * is written to the file and passed to onAudioData on that thread, and its volume is posted to the
 * main thread. When maxTime is reached, the loop clears running itself and posts
 * onRecordEnd(true). stop clears the flag and waits up to one second for the thread.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Records the microphone as 16 kHz mono 16-bit PCM on its own thread, writes it to a file and hands
 * each 100 ms piece on. Volume and the end of the allowed time are reported on the main thread.
 */
public class SoundRecorder {
    public static final int SAMPLE_RATE = 16000;
    /** 100 ms of audio */
    private static final int CHUNK = SAMPLE_RATE * 2 / 10;

    public final Context context;
    public final File file;
    /** longest recording in ms; 0 records until stop */
    public final long maxTime;
    public final RecordListener listener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so the recording thread sees the false written by stop, or by itself, on its next
     * loop check.
     */
    public volatile boolean running;
    public Thread thread;

    public interface RecordListener {
        void onAudioData(byte[] data);

        void onNoStoragePermission();

        void onVolume(float volume);

        /** true when the allowed time is up */
        void onRecordEnd(boolean recordEnd);

        void onNoRecordPermission();
    }

    public SoundRecorder(Context context, File file, long maxTime, RecordListener listener) {
        this.context = context;
        this.file = file;
        this.maxTime = maxTime;
        this.listener = listener;
    }

    public void start() {
        running = true;
        thread = new Thread(this::record, "SoundRecorder");
        thread.start();
    }

    /**
     * Waits for the piece being read, so every piece is handed on before stop returns.
     */
    public void stop() {
        running = false;
        // Joining from the recording thread itself, for example when stop is called inside
        // onAudioData, would just stall for the full timeout, so the join is skipped there.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                // The wait is capped at 1000 ms, so stop returns even if the thread has not
                // finished.
                thread.join(1000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers further up can still see the interrupt.
                Thread.currentThread().interrupt();
            }
        }
    }

    private void record() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            listener.onNoRecordPermission();
            return;
        }
        FileOutputStream out;
        try {
            // The result of mkdirs is ignored. If the directory can't be made, the
            // FileOutputStream constructor throws, and that is reported as onNoStoragePermission.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
        } catch (IOException e) {
            listener.onNoStoragePermission();
            return;
        }
        // The buffer holds at least one 100 ms piece and grows to the device minimum if that is
        // larger. A negative error code from getMinBufferSize also leaves CHUNK.
        int bufferSize = Math.max(CHUNK, AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        try {
            // A recorder that failed to initialise is reported as missing record permission. The
            // finally block still releases it and closes the file.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                listener.onNoRecordPermission();
                return;
            }
            audioRecord.startRecording();
            long recorded = 0;
            byte[] buffer = new byte[CHUNK];
            while (running) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // A read of zero bytes or a negative error code is skipped, and reading is retried
                // while running stays true.
                if (read <= 0) {
                    continue;
                }
                // The piece is copied because buffer is overwritten by the next read, while the
                // listener may still hold on to data.
                byte[] data = Arrays.copyOf(buffer, read);
                out.write(data);
                listener.onAudioData(data);
                final float volume = volume(data);
                mainHandler.post(() -> listener.onVolume(volume));
                // Milliseconds in this piece: 3200 * 1000 / 32000 = 100. Integer division drops
                // any fraction for short reads.
                recorded += read * 1000L / (SAMPLE_RATE * 2);
                // For example, maxTime 60000 ends the recording after 600 full pieces. Clearing
                // running lets the loop exit after this piece.
                if (maxTime > 0 && recorded >= maxTime) {
                    running = false;
                    mainHandler.post(() -> listener.onRecordEnd(true));
                }
            }
            audioRecord.stop();
        } catch (IOException e) {
            listener.onNoStoragePermission();
        } finally {
            // Runs on every path once the file is open, including the early return for an
            // uninitialised recorder.
            audioRecord.release();
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loudness of a piece in dB over the quietest level, 0 for silence.
     */
    public static float volume(byte[] pcm) {
        double sum = 0;
        int samples = pcm.length / 2;
        for (int i = 0; i < samples; i++) {
            // Samples are little-endian. The low byte is masked to unsigned, and the high byte
            // keeps its sign through the shift. For example, bytes 0x00 and 0x80 give -32768.
            short sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += sample * (double) sample;
        }
        // An empty or one-byte array has no samples, so rms is 0 instead of a division by zero.
        double rms = samples == 0 ? 0 : Math.sqrt(sum / samples);
        // An rms below 1 gives 0, which avoids negative or infinite logarithms. For example, rms
        // 1000 gives 60 dB, and full scale 32767 gives about 90.3 dB.
        return rms < 1 ? 0 : (float) (20 * Math.log10(rms));
    }
}
