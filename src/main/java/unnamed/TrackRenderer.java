/*
 * Base class for a track renderer in an ExoPlayer pipeline that keeps its lifecycle state as an
 * int, moved step by step by the final methods: prepare goes from 0 to 1 on success, enable 1 to
 * 2, start 2 to 3, stop2 3 back to 2, disable 2 to 1, and release2 to -1. Each transition checks
 * the current state, updates it, then calls an overridable hook that does nothing by default.
 * Subclasses supply preparation, per-tick work, seeking, and readiness and position reporting.
 */
package unnamed;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaClock;
import com.google.android.exoplayer.MediaFormat;

public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {

    /**
     * Lifecycle values are -1 released, 0 unprepared, 1 prepared, 2 enabled and 3 started.
     */
    public int state;

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        // Do nothing.
    }

    public final int getState() {
        return state;
    }

    /**
     * Enable this track.
     * <p>
     * A track may be enabled only when it is disabled.
     *
     * @param realimeUs The player's current playback position.
     * @param joining Whether this renderer is being enabled to join an ongoing playback.
     */
    public final void enable(int index, long realimeUs, boolean joining) throws ExoPlaybackException {
        Preconditions2.checkState(state == 1);
        state = 2;
        onEnabled(index, realimeUs, joining);
    }

    public void onEnabled(int index, long realimeUs, boolean joining) throws ExoPlaybackException {
        // Do nothing.
    }

    public final int prepare(long positionUs) throws ExoPlaybackException {
        Preconditions2.checkState(state == 0);
        // When doPrepare returns false, the state stays 0 so prepare can be called again, and the
        // returned state tells the caller which case happened.
        state = doPrepare(positionUs) ? 1 : 0;
        return state;
    }

    public abstract boolean doPrepare(long positionUs) throws ExoPlaybackException;


    public abstract void maybeThrowError() throws ExoPlaybackException;

    public abstract void doSomeWork( long timeUs, long elapsedRealtimeUs) throws ExoPlaybackException;

    public final void start() throws ExoPlaybackException {
        Preconditions2.checkState(state == 2);
        state = 3;
        onStarted();
    }

    public void onStarted() throws ExoPlaybackException{
        // Do nothing.
    }


    public abstract void seek(long timeUs) throws ExoPlaybackException;


    public abstract boolean isReady();

    public abstract boolean isEnded();

    public final void stop2() throws ExoPlaybackException {
        Preconditions2.checkState(state == 3);
        state = 2;
        onStopped();
    }

    public void onStopped() throws ExoPlaybackException{
        // Do nothing.
    }

    public final void disable() throws ExoPlaybackException {
        Preconditions2.checkState(state == 2);
        state = 1;
        onDisabled();
    }

    public void onDisabled() throws ExoPlaybackException {
        // Do nothing.
    }


    public final void release2() throws ExoPlaybackException {
        // Release is allowed only from 0 or 1, so a started renderer must first pass through stop2
        // and disable, going 3 to 2 to 1 and then to -1.
        Preconditions2.checkState(state != 2 && state != 3 && state != -1);
        state = -1;
        onReleased();
    }

    public void onReleased() throws ExoPlaybackException {
        // Do nothing.
    }


    public abstract long getBufferedPositionUs();


    public abstract long getPositionUs();


    public MediaClock getMediaClock() {
        return null;
    }

    public abstract int getTrackType() ;

    public abstract MediaFormat getFormat(int track);
}
