/*
 * Handles the open-barrage signal by encoding it back to JSON through the signal helper. It then
 * passes the text to enableBulletScreen on the callback.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;

import unnamed.AbsClassRoomSignal;
import unnamed.ClassroomCallbacks;
import unnamed.ClassroomSignalDependencies;

public class SignalOpenBarrageConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalOpenBarrage> {

    public final ClassroomCallbacks.Callback callback;
    public final IClassroomSignalHelper<? extends AbsClassRoomSignal> classroomSignalHelper;

    public SignalOpenBarrageConsumer(final ClassroomSignalDependencies classroomSignalDependencies) {
        this.callback = classroomSignalDependencies.getCallback();
        this.classroomSignalHelper = classroomSignalDependencies.getSignalHelper();
    }

    @Override
    public void consume(final ClassRoomSignals.SignalOpenBarrage signal) {
        // Re-encoding uses the signal's own type for the class lookup. An empty type makes encode
        // return null, and that null is handed to the callback unchanged.
        callback.enableBulletScreen(ClassRoomSignals.Encoder.encode(classroomSignalHelper, signal));
    }

}
