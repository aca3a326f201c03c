/*
 * Handles the no-talking signal by calling the callback's noTalking with no arguments. The
 * signal's fx_id and uid are not passed on.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;

import unnamed.ClassroomCallbacks;
import unnamed.ClassroomSignalDependencies;

public class SignalNoTalkingConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalNoTalking> {

    public final ClassroomCallbacks.Callback callback;

    public SignalNoTalkingConsumer(final ClassroomSignalDependencies classroomSignalDependencies) {
        // Only the callback is taken from the dependencies.
        this.callback = classroomSignalDependencies.getCallback();
    }

    @Override
    public void consume(final ClassRoomSignals.SignalNoTalking signal) {
        callback.noTalking();
    }
}
