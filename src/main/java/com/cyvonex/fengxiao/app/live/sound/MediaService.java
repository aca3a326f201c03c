/*
 * Bound service that plays one clip at a time through a single MediaPlayer, from a raw resource id
 * or a file path. onCreate prepares the bgm raw resource. Each play call stops any playback,
 * resets the player, picks the stream from the isTXLine and isZYLine flags, and starts once
 * asynchronous preparation ends. Clients work through the MediaBinder from onBind, which also sets
 * the flags and can release the player; a later play call recreates it.
 */
package com.cyvonex.fengxiao.app.live.sound;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.cyvonex.fengxiao.R;
import com.sina.weibo.sdk.utils.LogUtil;

import java.io.IOException;

public class MediaService extends Service {
    public MediaService() {
    }
    /**
     * Either flag being true selects the voice-call stream instead of the music stream; they are
     * read when a player is set up, so they affect the next play, not current playback.
     */
    public boolean isTXLine = false;
    public boolean isZYLine = false;
    /**
     * Handed to clients; as an inner class it reads and writes the service's mediaPlayer and flags
     * directly.
     */
    public class MediaBinder extends Binder {

        public void playAssetAudio(int audioId) {
            // After release the player is null; initMedia rebuilds it and prepares bgm, which the
            // reset in playAssetAudioAsync then discards.
            if (mediaPlayer == null) {
                initMedia();
            }
            // Both branches load the new clip the same way; the playing case only stops the
            // current clip first.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.stop();
                playAssetAudioAsync(audioId);
            } else {
                playAssetAudioAsync(audioId);
            }
        }

        public void playAppInternalAudio(String filePath) {
            if (mediaPlayer == null) {
                initMedia();
            }

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.stop();
                playAppInternalDataAudioAsync(filePath);
            } else {
                playAppInternalDataAudioAsync(filePath);
            }
        }

        /**
         * Does nothing if the player is null or idle; the player is kept for reuse.
         */
        public void stopAudio() {
            if (mediaPlayer == null) return;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.stop();
            }
        }

        /**
         * Only stores the flag; it takes effect on the next initMedia or play call.
         */
        public void setTXLine(boolean isTXLine){
            MediaService.this.isTXLine = isTXLine;
        }
        public void setZYLine(boolean isZYLine){
            MediaService.this.isZYLine = isZYLine;
        }

        /**
         * Frees the player's native resources and clears the field so the next play call builds a
         * new one.
         */
        public void release() {
            if (mediaPlayer == null) return;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder object, and all of them control the same player.
        return new MediaBinder();
    }

    public static final String TAG = "MyService";

    public MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(TAG, "in onCreate");
        initMedia();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "in onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.e(TAG, "in onStartCommand");
        LogUtil.e(TAG, "MyService:" + this);
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }

    /**
     * 初始化MediaPlayer资源
     */
    private void initMedia() {
        // Leaves the player prepared with bgm but not started.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // The stream type is set here because MediaPlayer needs it chosen before preparation.
        if(isTXLine||isZYLine){
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }else{
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.bgm);
        try {
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // The descriptor is closed once the player has taken its data source.
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playAppInternalDataAudioAsync(String absFilePath) {
        if (TextUtils.isEmpty(absFilePath)) {  //避免空指针
            return;
        }
        // Runtime.exec does not wait for chmod to finish, so it may still run while the player
        // opens the file.
        chmod(absFilePath);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // reset returns the player to idle so a new data source can be set even if one is already
        // loaded.
        mediaPlayer.reset();

        if(isTXLine||isZYLine){
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }else{
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        try {
            mediaPlayer.setDataSource(absFilePath);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Returning false marks the error as not handled by this listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            return false;
        });
        // The prepared listener is set just after prepareAsync, so start() depends on preparation
        // completing after this line. An IOException from setDataSource leaves the player idle,
        // so the method returns before prepareAsync.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
    }

    private void chmod(String path) {
        try {
            // This joined string is only logged; exec below uses the argument array.
            String command = "chmod 777 " + path;
            Log.i("zyl", "command = " + command);
            Runtime runtime = Runtime.getRuntime();
            // pass the path as a single argument so spaces cannot split it
            runtime.exec(new String[]{"chmod", "777", path});
        } catch (IOException e) {
            Log.i("zyl", "chmod fail!!!!");
            e.printStackTrace();
        }
    }

    public void playAssetAudioAsync(int audioId) {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Same sequence as the file-path method, with a raw resource opened by id instead.
        mediaPlayer.reset();

        if(isTXLine||isZYLine){
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }else{
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        // openRawResourceFd returns a descriptor into the package file, so the start offset and
        // length are passed along with it.
        AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(audioId);
        try {
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            return false;
        });
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
    }
}
