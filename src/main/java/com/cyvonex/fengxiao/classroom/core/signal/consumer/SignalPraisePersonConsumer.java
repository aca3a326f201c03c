/*
 * Encodes each person-praise signal to a string through the shared Encoder and passes it to the
 * callback's praisePerson. The callback and the signal helper used for encoding are fixed at
 * construction from the dependencies.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;

import unnamed.ClassroomCallbacks;
import unnamed.ClassroomSignalDependencies;
import unnamed.AbsClassRoomSignal;

public class SignalPraisePersonConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalPraisePerson> {
    public final ClassroomCallbacks.Callback callback;
    public final IClassroomSignalHelper<? extends AbsClassRoomSignal> classroomSignalHelper;

    public SignalPraisePersonConsumer(ClassroomSignalDependencies dependencies) {
        callback = dependencies.getCallback();
        classroomSignalHelper = dependencies.getSignalHelper();
    }

    @Override
    public void consume(ClassRoomSignals.SignalPraisePerson t) {
        // The helper given to the constructor goes to the Encoder together with the signal.
        callback.praisePerson(ClassRoomSignals.Encoder.encode(classroomSignalHelper, t));
    }
}
