/*
 * Receives show-router signals without acting on them. Its constructor reads the callback and the
 * signal helper from the dependencies, as the other consumers do, but consume has an empty body,
 * so a received signal changes no state and makes no calls.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;

import unnamed.ClassroomCallbacks;
import unnamed.ClassroomSignalDependencies;
import unnamed.AbsClassRoomSignal;

public class SignalShowRouterConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalShowRouter> {
    public final ClassroomCallbacks.Callback callback;
    public final IClassroomSignalHelper<? extends AbsClassRoomSignal> classroomSignalHelper;

    public SignalShowRouterConsumer(ClassroomSignalDependencies dependencies) {
        callback = dependencies.getCallback();
        classroomSignalHelper = dependencies.getSignalHelper();
    }

    @Override
    public void consume(ClassRoomSignals.SignalShowRouter t) {
        // This signal is ignored.
    }
}
