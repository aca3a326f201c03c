/*
 * Contract for a media player driven by track renderers. It covers position and duration queries,
 * play and seek control, renderer setup, and a way to send messages to targets. Factory is the one
 * place that builds the PlayerCoreImpl behind it, using three buffer thresholds in milliseconds.
 */
package unnamed;

import android.os.Looper;

import com.google.android.exoplayer.ExoPlaybackException;

public interface PlayerCore {

    interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerReady();

        void onPlayerError(ExoPlaybackException error);
    }

    /**
     * Receives the messageType and payload given to sendMessage or sendBlockingMessage; it may
     * fail with a playback exception.
     */
    interface EventTarget {
        void handleMessage(int what, Object object) throws ExoPlaybackException;
    }

    void addListener(EventListener listener);

    long getCurrentPosition();

    long getDuration();

    void setRenderers(TrackRenderer... renderers);

    /**
     * Renderers are addressed by index, counted up to getRendererCount().
     */
    void setRendererMode(int index, int mode);

    void setPlayWhenReady(boolean playWhenReady);

    void sendMessage(EventTarget target, int messageType, Object message);

    void sendBlockingMessage(EventTarget target, int messageType, Object message);

    void seekTo(long positionMs);

    void stop();

    int getPlaybackState();

    int getRendererCount();

    int getRendererType(int index);

    void release();

    Looper getLooper();

    boolean isLoading();

    final class Factory {
        public static PlayerCore create(int minBufferMs, int minRebufferMs, int bufferForPlaybackMs) {
            // The arguments are passed straight to PlayerCoreImpl in the same order.
            return new PlayerCoreImpl(minBufferMs, minRebufferMs, bufferForPlaybackMs);
        }
    }
}
