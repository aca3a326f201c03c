/*
 * Handles the close-red-package signal by forwarding the decoded object to onCloseRedPackage on
 * the classroom fragment manager.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import androidx.annotation.NonNull;

import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;

import unnamed.ClassroomSignalDependencies;

public class SignalCloseRedPackageConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalCloseRedPackage> {

    public final IClassroomFragmentManager classroomFragmentHelper;

    public SignalCloseRedPackageConsumer(@NonNull final ClassroomSignalDependencies classroomSignalDependencies) {
        // Reads the manager once from the dependencies and keeps it in a final field, so every
        // consume goes to that same manager.
        this.classroomFragmentHelper = classroomSignalDependencies.getClassroomFragmentManager();
    }

    @Override
    public void consume(final ClassRoomSignals.SignalCloseRedPackage signal) {
        classroomFragmentHelper.onCloseRedPackage(signal);
    }
}
