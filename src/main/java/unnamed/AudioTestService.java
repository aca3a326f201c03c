package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays test and quiz sounds; the app registers RemoteAudioPlayer under this type in AppContext.
 */
public interface AudioTestService {
    boolean playLocalAudio(Context context, String path, MediaPlayer.OnCompletionListener listener) throws IOException;

    boolean playRemoteAudio(Context context, String url, MediaPlayer.OnCompletionListener listener) throws IOException;

    void cancel(Context context, String path);

    void release();

    /**
     * Gets a sound ready that a quiz may play; a player that streams each sound when played has
     * nothing to do ahead.
     */
    default void prepare(Context context, String url) {
    }

    /**
     * The device test of the classroom page: plays the given sound and tells the listener when it ends.
     */
    default boolean testAudio(Context context, String url, MediaPlayer.OnCompletionListener listener) throws IOException {
        // By default the device test is a plain remote play, so a player that overrides
        // playRemoteAudio changes the test too.
        return playRemoteAudio(context, url, listener);
    }
}
