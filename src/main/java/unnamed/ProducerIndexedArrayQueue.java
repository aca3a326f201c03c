/*
 * Circular array queue base that adds a volatile producer index. The index is read as a plain
 * volatile read and written with an ordered store through Unsafe.
 */
package unnamed;

import rx.internal.util.unsafe.ConcurrentCircularArrayQueue;
import rx.internal.util.unsafe.UnsafeAccess;

public abstract class ProducerIndexedArrayQueue<E> extends ConcurrentCircularArrayQueue<E> {

    /**
     * Offset of the producerIndex field, looked up by name, so renaming the field breaks this
     * lookup.
     */
    public static final long producerIndexOffset = UnsafeAccess.addressOf(ProducerIndexedArrayQueue.class, "producerIndex");

    public ProducerIndexedArrayQueue(int size) {
        super(size);
    }

    public volatile long producerIndex;

    public final long getProducerIndex() {
        return producerIndex;
    }

    public final void setProducerIndexOrdered(long newValue) {
        // putOrderedLong stores newValue without reordering it ahead of earlier writes, but
        // without the full fence of a volatile write.
        UnsafeAccess.UNSAFE.putOrderedLong(this, producerIndexOffset, newValue);
    }
}
