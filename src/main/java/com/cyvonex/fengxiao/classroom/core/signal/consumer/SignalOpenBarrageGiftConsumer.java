/*
 * Handles the open-barrage-gift signal by turning it back into JSON with the signal helper. The
 * resulting text goes to showBarrageGift on the callback.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;

import unnamed.AbsClassRoomSignal;
import unnamed.ClassroomCallbacks;
import unnamed.ClassroomSignalDependencies;

public class SignalOpenBarrageGiftConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalOpenBarrageGift> {

    public final ClassroomCallbacks.Callback callback;
    public final IClassroomSignalHelper<? extends AbsClassRoomSignal> classroomSignalHelper;

    public SignalOpenBarrageGiftConsumer(final ClassroomSignalDependencies classroomSignalDependencies) {
        this.callback = classroomSignalDependencies.getCallback();
        this.classroomSignalHelper = classroomSignalDependencies.getSignalHelper();
    }

    @Override
    public void consume(final ClassRoomSignals.SignalOpenBarrageGift signal) {
        // The callback gets a string, not the object, so the helper must map this signal's type to
        // a class that the signal is an instance of, or the cast in encode throws.
        callback.showBarrageGift(ClassRoomSignals.Encoder.encode(classroomSignalHelper, signal));
    }

}
