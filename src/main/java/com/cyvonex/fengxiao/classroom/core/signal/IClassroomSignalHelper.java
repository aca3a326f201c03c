/*
 * Declares the registry that ties each signal type string to a signal bean class and a consumer
 * class. ClassRoomSignals.Decoder and Encoder use getBeanClass, and getSignalConsumerClass returns
 * the consumer for the same key.
 */
package com.cyvonex.fengxiao.classroom.core.signal;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.cyvonex.fengxiao.classroom.core.signal.consumer.ClassSignalConsumer;

import unnamed.AbsClassRoomSignal;

@Keep
public interface IClassroomSignalHelper<T extends AbsClassRoomSignal> {

    //------------ [Mapping-START] ----------------------------------

    final class Mapping {
        public final String name;
        public final Class<? extends AbsClassRoomSignal> beanClass;
        public final Class<? extends ClassSignalConsumer<? extends AbsClassRoomSignal>> consumerClass;

        /**
         * beanClass is a raw Class, assigned to the bounded field through an unchecked conversion.
         */
        public Mapping(final String name, Class beanClass, Class<? extends ClassSignalConsumer<? extends AbsClassRoomSignal>> consumerClass) {
            this.name = name;
            this.beanClass = beanClass;
            this.consumerClass = consumerClass;
        }

        public Class<? extends AbsClassRoomSignal> getBeanClass() {
            return beanClass;
        }

        public Class<? extends ClassSignalConsumer<? extends AbsClassRoomSignal>> getConsumerClass() {
            return consumerClass;
        }
    }
    //------------ [Mapping-END] ----------------------------------

    Class<T> getBeanClass(@NonNull String type);

    Class<? extends ClassSignalConsumer<T>> getSignalConsumerClass(@NonNull String type);

    void clear();

    /**
     * Registers both classes for one type key. Together with clear, this fills the table that
     * getBeanClass and getSignalConsumerClass read.
     */
    void putMapping(@NonNull String type, @NonNull Class<T> classRoomSignalClass, @NonNull Class<? extends ClassSignalConsumer<T>> classSignalConsumerClass);
}
