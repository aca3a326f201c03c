/*
 * Base for signal handlers: accept records the signal, then hands it to the subclass's consume.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import unnamed.AbsClassRoomSignal;
import unnamed.ThrowingConsumer;

public abstract class ClassSignalConsumer<T extends AbsClassRoomSignal> implements ThrowingConsumer<T> {

    public T signal;

    public T getSignal() {
        return signal;
    }

    public abstract void consume(final T signal);

    @Override
    public void accept(final T signal) {
        // Stored before consume runs, so getSignal returns the latest accepted signal.
        this.signal = signal;
        this.consume(this.signal);
    }
}
