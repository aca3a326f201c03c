/*
 * Plays audio through one shared MediaPlayer field. A non-empty local path is passed to a
 * PcmPlayTask. A remote URL resets the player, points it at the URL, prepares it asynchronously
 * and starts it once it is prepared. The error and completion callbacks and release all free the
 * player and null the field, so the next call builds a new one.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class RemoteAudioPlayer implements AudioTestService {
    /**
     * Player shared by every play call. It is null until first use and again after any error,
     * completion or release.
     */
    public MediaPlayer player;

    @Override
    public boolean playLocalAudio(Context context, String path, MediaPlayer.OnCompletionListener listener) throws IOException {
        NullChecks.requireNonNull(path,  "path is emoty.");
        // A non-empty path is handed to PcmPlayTask, and the method returns true without using the
        // MediaPlayer.
        if (!TextUtils.isEmpty(path)) {
            playFile(new File(path), listener);
            return true;
        }
        if(player == null) {
            player = new MediaPlayer();
        }
        player.reset();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setDataSource(path);


        player.setOnErrorListener((mp, what, extra) -> {
            Log.d("MediaServicePlayer", "playRemoteAudioAsync: ");
            player.release();
            player = null;
            return false;
        });
        player.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onCompletion(mp);
            }
            player.release();
            player = null;
        });
        player.prepareAsync();
        player.setOnPreparedListener(mp -> player.start());
        return false;
    }

    @Override
    public boolean playRemoteAudio(Context context, String url, MediaPlayer.OnCompletionListener listener) throws IOException {
        NullChecks.requireNonNull(url,  "url is emoty.");
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The existing player is reused when one is still held. Otherwise a new one is created
        // lazily.
        if(player == null) {
            player = new MediaPlayer();
        }
        // reset puts a reused player back into the idle state, so a new data source can be set
        // after earlier playback.
        player.reset();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setDataSource(url);

        // On error the player is released and the field is cleared. Returning false marks the
        // error as not handled.
        player.setOnErrorListener((mp, what, extra) -> {
            Log.d("MediaServicePlayer", "playRemoteAudioAsync: ");
            player.release();
            player = null;
            return false;
        });
        // The caller's listener runs before the player is released, so it still receives a live
        // MediaPlayer.
        player.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onCompletion(mp);
            }
            player.release();
            player = null;
        });
        // Preparation is asynchronous and playback begins in the prepared callback, so true is
        // returned before any sound plays.
        player.prepareAsync();
        player.setOnPreparedListener(mp -> player.start());
        return true;
    }

    @Override
    public void cancel(Context context, String path) {

    }

    /**
     * 停止正在播放的 player 并释放
     */
    @Override
    public void release() {
        // A player that is currently playing is stopped first; any held player is then released.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    /**
     * Decoding and playback of the file are left to a PcmPlayTask, which gets this player, the
     * file and the listener.
     */
    public final void playFile(File file, MediaPlayer.OnCompletionListener listener) {
        new PcmPlayTask(this, file, listener).execute(file);
    }
}
