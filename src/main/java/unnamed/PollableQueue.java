package unnamed;

import io.reactivex.internal.fuseable.SimpleQueue;

/**
 * A {@link BasicQueue} which can be polled.
 *
 * @param <T> the type of {@link Object} to be enqueued.
 */
public interface PollableQueue<T> extends SimpleQueue<T> {

    /**
     * Returns an element from the queue.
     */
    @Override
    T poll();

}
