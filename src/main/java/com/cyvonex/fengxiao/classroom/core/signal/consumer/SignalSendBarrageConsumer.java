/*
 * Sends each barrage signal on as the string produced by the shared Encoder, through the
 * callback's sendBarrage. The callback and signal helper come from the dependencies once, in the
 * constructor.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;

import unnamed.ClassroomCallbacks;
import unnamed.ClassroomSignalDependencies;
import unnamed.AbsClassRoomSignal;

public class SignalSendBarrageConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalSendBarrage> {
    public final ClassroomCallbacks.Callback callback;
    public final IClassroomSignalHelper<? extends AbsClassRoomSignal> classroomSignalHelper;

    public SignalSendBarrageConsumer(ClassroomSignalDependencies dependencies) {
        callback = dependencies.getCallback();
        classroomSignalHelper = dependencies.getSignalHelper();
    }

    @Override
    public void consume(ClassRoomSignals.SignalSendBarrage t) {
        // Encoding happens on each call, so the callback always receives a fresh string for this
        // signal.
        callback.sendBarrage(ClassRoomSignals.Encoder.encode(classroomSignalHelper, t));
    }
}
