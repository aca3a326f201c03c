/*
 * Handles the class-finish-test signal by passing it unchanged to onClassFinishTest on the
 * classroom fragment manager.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;

import unnamed.ClassroomSignalDependencies;

public class SignalClassFinishTestConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalClassFinishTest> {

    public final IClassroomFragmentManager classroomFragmentHelper;

    public SignalClassFinishTestConsumer(final ClassroomSignalDependencies classroomSignalDependencies) {
        // The manager is fetched once at construction into a final field, so every later consume
        // goes to that same manager.
        this.classroomFragmentHelper = classroomSignalDependencies.getClassroomFragmentManager();
    }

    @Override
    public void consume(final ClassRoomSignals.SignalClassFinishTest signal) {
        classroomFragmentHelper.onClassFinishTest(signal);
    }
}
