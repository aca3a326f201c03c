/*
 * Binds the close-router signal to a consumer that captures the callback and the signal helper
 * from the shared dependencies when constructed. Signals reach consume through
 * ClassSignalConsumer.accept, which also stores each one for getSignal.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;

import unnamed.AbsClassRoomSignal;
import unnamed.ClassroomCallbacks;
import unnamed.ClassroomSignalDependencies;

public class SignalCloseRouterConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalCloseRouter> {

    public final ClassroomCallbacks.Callback callback;
    public final IClassroomSignalHelper<? extends AbsClassRoomSignal> classroomSignalHelper;

    public SignalCloseRouterConsumer(final ClassroomSignalDependencies classroomSignalDependencies) {
        this.callback = classroomSignalDependencies.getCallback();
        this.classroomSignalHelper = classroomSignalDependencies.getSignalHelper();
    }

    @Override
    public void consume(final ClassRoomSignals.SignalCloseRouter signal) {
    }
}
