package unnamed;

/**
 * A queue of {@link Chunk}s read by an extractor; the reading thread can wait for data.
 */
public interface ChunkQueue {
  /**
   * Removes one available Chunk from the queue.
   * @return The removed Chunk or null.
   */
  public Chunk poll();

  /**
   * Waits until at least minSize bytes have been added.
   * @param minSize The number of bytes to wait for.
   * @throws InterruptedException If the waiting thread is interrupted.
   */
  public void waitFor(int minSize) throws InterruptedException;

  /**
   * Appends the chunk to the end of the queue.
   * @param chunk The {@link Chunk} that has become available.
   */
  public void add(Chunk chunk);

  /**
   * Appends the chunks to the end of the queue.
   * @param chunks The {@link Chunk}s that have become available.
   */
  public void addAll(Chunk[] chunks);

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
