/*
 * Handles the class-start-test signal by passing it unchanged to onClassStartTest on the classroom
 * fragment manager.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;

import unnamed.ClassroomSignalDependencies;

public class SignalClassStartTestConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalClassStartTest> {

    public final IClassroomFragmentManager classroomFragmentHelper;

    public SignalClassStartTestConsumer(final ClassroomSignalDependencies classroomSignalDependencies) {
        // Resolved once when constructed; because the field is final, this consumer keeps that
        // manager for its lifetime.
        this.classroomFragmentHelper = classroomSignalDependencies.getClassroomFragmentManager();
    }

    @Override
    public void consume(final ClassRoomSignals.SignalClassStartTest signal) {
        classroomFragmentHelper.onClassStartTest(signal);
    }
}
