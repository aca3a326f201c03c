// Stand-in for ExoPlayer v1's com.google.android.exoplayer.upstream.Loader (ExoPlayer v1 is served by no registry):
// only the type of a task it loads.
package com.google.android.exoplayer.upstream;

public final class Loader {

    public interface Loadable {
    }
}
