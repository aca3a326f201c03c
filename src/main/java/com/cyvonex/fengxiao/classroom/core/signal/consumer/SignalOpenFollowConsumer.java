/*
 * Handles the open-follow signal by forwarding it, with its uid, identity and time, to
 * onOpenFollow on the classroom fragment manager.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import androidx.annotation.NonNull;

import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;

import unnamed.ClassroomSignalDependencies;

public class SignalOpenFollowConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalOpenFollow> {
    public final IClassroomFragmentManager classroomFragmentHelper;

    public SignalOpenFollowConsumer(@NonNull final ClassroomSignalDependencies classroomSignalDependencies) {
        // The manager is captured once from the dependencies and held in a final field for every
        // later consume.
        this.classroomFragmentHelper = classroomSignalDependencies.getClassroomFragmentManager();
    }

    @Override
    public void consume(final ClassRoomSignals.SignalOpenFollow signal) {
        classroomFragmentHelper.onOpenFollow(signal);
    }
}
