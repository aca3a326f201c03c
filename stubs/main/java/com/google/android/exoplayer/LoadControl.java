// Stand-in for ExoPlayer v1's com.google.android.exoplayer.LoadControl (ExoPlayer v1 is served by no
// registry): decides, for the loaders registered with it, whether each should keep loading.
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.Allocator;

public interface LoadControl {

    void register(Object loader, int bufferSizeContribution);

    void unregister(Object loader);

    Allocator getAllocator();

    void trimAllocator();

    boolean update(Object loader, long playbackPositionUs, long nextLoadPositionUs, boolean loading);
}
