// Stand-in for ExoPlayer v1's com.google.android.exoplayer.upstream.Allocator (served by no
// registry): only what a load control asks of the buffer pool.
package com.google.android.exoplayer.upstream;

public interface Allocator {

    void trim(int targetSize);

    int getTotalBytesAllocated();
}
