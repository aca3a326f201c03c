/*
 * Background task that streams a PCM file to an AudioTrack and then tells a completion listener.
 * doInBackground sizes both the track buffer and a byte chunk from the platform minimum buffer
 * size, starts playback, copies the constructor's file into the track chunk by chunk while bytes
 * are available, then stops and releases the track. The listener, if set, is called after normal
 * playback and after a file open or read failure, but not when starting or stopping the track
 * throws.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Plays a raw 16-bit mono PCM file at 16 kHz.
 */
public class PcmPlayTask extends AsyncTask<File, Void, Void> {

    public final RemoteAudioPlayer player;
    public final File file;
    public final MediaPlayer.OnCompletionListener listener;

    public PcmPlayTask(RemoteAudioPlayer player, File file, MediaPlayer.OnCompletionListener listener) {
        this.player = player;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public Void doInBackground(File... files) {

        int SAMPLE_RATE = 16000;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

        int minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, audioFormat);
        // Stream mode lets writes feed data while playing; the track buffer is exactly the minimum
        // size.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, audioFormat, minBufferSize, AudioTrack.MODE_STREAM);

        byte[] bytes_pkg = new byte[minBufferSize];
        try {

            DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));

            try {
                track.play();
            } catch (Exception e) {
                e.printStackTrace();
                track.flush();
                track.release();
                return null;
            }

            while (dataInputStream.available() > 0) {
                int i;
                // Fills up to one buffer byte by byte; i ends as the count read, so the last chunk
                // may be short: with a 1280-byte buffer and a 3000-byte file the writes are 1280,
                // 1280 and 440.
                for (i = 0; dataInputStream.available() > 0 && i < bytes_pkg.length; i++) {
                    bytes_pkg[i] = dataInputStream.readByte();
                }
                track.write(bytes_pkg, 0, i);
            }

            try {
                //Stop play
                track.stop();
            } catch (Exception e) {
                e.printStackTrace();
                track.flush();
                track.release();
                return null;
            }

            //release the object
            track.release();
            if (listener != null) {
                // The listener receives null rather than a MediaPlayer, so it must not rely on its
                // argument.
                listener.onCompletion(null);
            }

            dataInputStream.close();


        } catch (FileNotFoundException e) {
            // On open or read failure the listener still runs, so callers see completion even when
            // nothing played.
            e.printStackTrace();
            if (listener != null) {
                listener.onCompletion(null);
            }
        } catch (IOException t) {
            t.printStackTrace();
            if (listener != null) {
                listener.onCompletion(null);
            }
        }
        return null;
    }

}
