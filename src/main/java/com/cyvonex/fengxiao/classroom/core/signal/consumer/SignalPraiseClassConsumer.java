/*
 * Turns a class-praise signal into the string built by the shared Encoder and hands it to the
 * classroom callback. Both the callback and the signal helper that the Encoder needs are read from
 * the dependencies in the constructor.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;

import unnamed.ClassroomCallbacks;
import unnamed.ClassroomSignalDependencies;
import unnamed.AbsClassRoomSignal;

public class SignalPraiseClassConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalPraiseClass> {
    public final ClassroomCallbacks.Callback callback;
    public final IClassroomSignalHelper<? extends AbsClassRoomSignal> classroomSignalHelper;

    public SignalPraiseClassConsumer(ClassroomSignalDependencies dependencies) {
        callback = dependencies.getCallback();
        classroomSignalHelper = dependencies.getSignalHelper();
    }

    @Override
    public void consume(ClassRoomSignals.SignalPraiseClass t) {
        // The Encoder gets the helper along with the signal to build the string.
        callback.praiseClass(ClassRoomSignals.Encoder.encode(classroomSignalHelper, t));
    }
}
