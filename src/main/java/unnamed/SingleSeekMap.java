/*
 * Subtitle with a single event at time 0 that holds one cue or none; EMPTY is the shared instance
 * with no cue. Before time 0 no cues show, and from 0 onward the stored cues do.
 */
package unnamed;

import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.Subtitle;
import com.google.android.exoplayer.util.Assertions;

import java.util.Collections;
import java.util.List;

public final class SingleSeekMap implements Subtitle {
    public final List<Cue> cues;
    public static final SingleSeekMap EMPTY = new SingleSeekMap();

    public SingleSeekMap(Cue cue) {
        this.cues = Collections.singletonList(cue);
    }

    public SingleSeekMap() {
        this.cues = Collections.emptyList();
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // A negative time points to event 0. At or after 0 there is no later event, so -1 is
        // returned.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? this.cues : Collections.emptyList();
    }
}
