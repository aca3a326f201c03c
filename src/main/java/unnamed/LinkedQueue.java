/*
 * Keeps a dummy head node: the consumer node never holds a live value, and the first real element
 * sits in its next node. offer appends a new node after the producer node and advances it. poll
 * takes the next node's value, clears it, and makes that node the new dummy. Null elements are
 * refused because null from poll and peek means the queue is empty.
 */
package unnamed;

import rx.internal.util.atomic.LinkedQueueNode;

/**
 * Lock-free Single Producer Single Consumer Linked Queue which naturally unbounded
 */
public final class LinkedQueue<E> extends QueueBase<E> {
    public LinkedQueue() {
        setInitialNode(new LinkedQueueNode<E>());
        setConsumerNode(producerNode);
        consumerNode.soNext(null);
    }

    @Override
    public boolean offer(E nextValue) {
        if (nextValue == null) {
            throw new NullPointerException("null elements not allowed");
        }

        final LinkedQueueNode<E> nextNode = new LinkedQueueNode<E>(nextValue);
        LinkedQueueNode<E> prevProducerNode = producerNode;
        // Linking before moving producerNode, through the ordered store, lets the consumer see the
        // node only once its value is set.
        prevProducerNode.soNext(nextNode);
        producerNode = nextNode;

        return true;
    }

    @Override
    public E peek() {
        final LinkedQueueNode<E> currConsumerNode = consumerNode;
        LinkedQueueNode<E> nextNode = currConsumerNode.lvNext();
        if (nextNode != null) {
            return nextNode.lpValue();
        } else {
            return null;
        }
    }

    @Override
    public E poll() {
        final LinkedQueueNode<E> currConsumerNode = consumerNode;
        LinkedQueueNode<E> nextNode = currConsumerNode.lvNext();
        if (nextNode != null) {
            // the value is cleared since the node becomes the new consumer node
            final E nextValue = nextNode.getAndNullValue();
            consumerNode = nextNode;
            return nextValue;
        } else {
            return null;
        }
    }
}
