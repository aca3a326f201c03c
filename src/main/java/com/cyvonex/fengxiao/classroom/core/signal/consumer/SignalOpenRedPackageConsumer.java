package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;

import unnamed.ClassroomDependencies;

/**
 * Passes the open-red-package signal straight to the fragment manager fetched at construction; no
 * encoding or checks happen here.
 */
public class SignalOpenRedPackageConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalOpenRedPackage> {
    public final IClassroomFragmentManager classroomFragmentHelper;

    public SignalOpenRedPackageConsumer(ClassroomDependencies dependencies) {
        classroomFragmentHelper = dependencies.getFragmentManager();
    }

    @Override
    public void consume(ClassRoomSignals.SignalOpenRedPackage t) {
        classroomFragmentHelper.handleOpenRedPackage(t);
    }
}
