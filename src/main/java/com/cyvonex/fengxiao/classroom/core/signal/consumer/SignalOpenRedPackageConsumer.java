/*
 * Forwards each open-red-package signal, unchanged, to the classroom fragment manager supplied by
 * the dependencies when the consumer was built.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;

import unnamed.ClassroomSignalDependencies;

public class SignalOpenRedPackageConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalOpenRedPackage> {
    public final IClassroomFragmentManager classroomFragmentHelper;

    public SignalOpenRedPackageConsumer(ClassroomSignalDependencies dependencies) {
        classroomFragmentHelper = dependencies.getClassroomFragmentManager();
    }

    @Override
    public void consume(ClassRoomSignals.SignalOpenRedPackage t) {
        // The manager gets the signal object itself, not an encoded string as the callback-based
        // consumers send.
        classroomFragmentHelper.onOpenRedPackage(t);
    }
}
