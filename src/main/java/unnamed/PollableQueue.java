package unnamed;

/**
 * A {@link BasicQueue} which can be polled.
 *
 * @param <T> the type of {@link Object} to be enqueued.
 */
public interface PollableQueue<T> extends BasicQueue<T> {

    /**
     * Returns an element from the queue.
     */
    @Override
    T poll();

}
