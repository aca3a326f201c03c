/*
 * Handles the close-barrage-or-gift signal by encoding it back to JSON with the signal helper. It
 * then passes that text to the callback's closeBarrageOrGift.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;

import unnamed.AbsClassRoomSignal;
import unnamed.ClassroomCallbacks;
import unnamed.ClassroomSignalDependencies;

public class SignalCloseBarrageOrGiftConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalCloseBarrageOrGift> {

    public final ClassroomCallbacks.Callback callback;
    public final IClassroomSignalHelper<? extends AbsClassRoomSignal> classroomSignalHelper;

    public SignalCloseBarrageOrGiftConsumer(final ClassroomSignalDependencies classroomSignalDependencies) {
        this.callback = classroomSignalDependencies.getCallback();
        this.classroomSignalHelper = classroomSignalDependencies.getSignalHelper();
    }

    @Override
    public void consume(final ClassRoomSignals.SignalCloseBarrageOrGift signal) {
        // The callback receives JSON text, not the object. Encoder.encode yields null when the
        // signal's type is empty, and that null is passed on as is.
        callback.closeBarrageOrGift(ClassRoomSignals.Encoder.encode(classroomSignalHelper, signal));
    }

}
