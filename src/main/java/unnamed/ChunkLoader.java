/*
 * Loads chunks from a ChunkSource and reports them through LoadCallback, either one chunk at a
 * time or as an array.
 */
package unnamed;

import com.google.android.exoplayer.chunk.ChunkSource;

import java.io.IOException;

public interface ChunkLoader {

  void load(ChunkSource chunkSource, LoadCallback callback) throws IOException;

  interface LoadCallback {

    void onChunkLoaded(ChunkSource chunkSource, ChunkLoadable chunk);

    void onChunksLoaded(ChunkSource chunkSource, ChunkLoadable[] list);

  }

}
