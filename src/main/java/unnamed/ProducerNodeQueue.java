/*
 * Base for linked queues that keeps the producer-side node in a field read through Unsafe at a
 * fixed offset.
 */
package unnamed;

import rx.internal.util.atomic.LinkedQueueNode;
import rx.internal.util.unsafe.UnsafeAccess;

import java.util.AbstractQueue;

public abstract class ProducerNodeQueue<E> extends AbstractQueue<E> {
    // offset of the field below, looked up by its name
    public static final long producerNodeOffset = UnsafeAccess.addressOf(ProducerNodeQueue.class, "producerNode");
    public LinkedQueueNode<E> producerNode;

    /**
     * A plain field write; only the getter below reads with volatile semantics.
     */
    public final void setProducerNode(LinkedQueueNode<E> node) {
        this.producerNode = node;
    }

    public final LinkedQueueNode<E> getProducerNode() {
        // Reads the field as a volatile through the offset computed when the class loads.
        return (LinkedQueueNode) UnsafeAccess.UNSAFE.getObjectVolatile(this, producerNodeOffset);
    }
}
