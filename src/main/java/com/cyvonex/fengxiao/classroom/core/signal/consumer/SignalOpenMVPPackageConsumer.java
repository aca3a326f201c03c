/*
 * Routes each open-MVP-package signal, unchanged, to the classroom fragment manager, which the
 * constructor takes from the dependencies once and keeps in a final field.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import androidx.annotation.NonNull;

import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;

import unnamed.ClassroomSignalDependencies;

public class SignalOpenMVPPackageConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalOpenMVPPackage> {

    public final IClassroomFragmentManager classroomFragmentHelper;

    public SignalOpenMVPPackageConsumer(@NonNull ClassroomSignalDependencies dependencies) {

        // Read once here, so every later signal reaches this same manager instance.
        classroomFragmentHelper = dependencies.getClassroomFragmentManager();
    }

    @Override
    public void consume(ClassRoomSignals.SignalOpenMVPPackage t) {

        classroomFragmentHelper.onOpenMvpPackage(t);
    }
}
