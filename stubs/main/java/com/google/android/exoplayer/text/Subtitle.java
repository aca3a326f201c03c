// Stand-in for ExoPlayer v1's com.google.android.exoplayer.text.Subtitle (ExoPlayer v1 is served by no registry):
// a timeline of subtitle events and the cues shown at a time.
package com.google.android.exoplayer.text;

import java.util.List;

public interface Subtitle {

    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    List<Cue> getCues(long timeUs);
}
