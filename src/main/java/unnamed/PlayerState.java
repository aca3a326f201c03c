/*
 * Abstract playback snapshot: playing flag, duration, position and state code.
 */
package unnamed;

public abstract class PlayerState {

    public abstract boolean isPlaying();

    public abstract long getDuration();

    public abstract long getPosition();

    public abstract int getState();
}
