package unnamed;

/**
 * A queue of {@link ChunkLoadable}s read by an extractor; the reading thread can wait for data.
 */
public interface ChunkQueue {
  /**
   * Removes one available ChunkLoadable from the queue.
   * @return The removed ChunkLoadable or null.
   */
  public ChunkLoadable poll();

  /**
   * Waits until at least minSize bytes have been added.
   * @param minSize The number of bytes to wait for.
   * @throws InterruptedException If the waiting thread is interrupted.
   */
  public void waitFor(int minSize) throws InterruptedException;

  /**
   * Appends the chunk to the end of the queue.
   * @param chunk The {@link ChunkLoadable} that has become available.
   */
  public void add(ChunkLoadable chunk);

  /**
   * Appends the chunks to the end of the queue.
   * @param chunks The {@link ChunkLoadable}s that have become available.
   */
  public void addAll(ChunkLoadable[] chunks);

  /**
   * @return Size of available data in the queue.
   */
  public int remaining();

  /**
   * Assures that the specified number of bytes are removed from the queue.
   * @param size Number of bytes to drop.
   */
  public void skip(int size);

  /**
   * @return Total allocation size.
   */
  public int capacity();
}
