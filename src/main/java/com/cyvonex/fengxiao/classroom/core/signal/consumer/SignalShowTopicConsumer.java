/*
 * Passes each show-topic signal straight to the classroom fragment manager's onShowTopic. The
 * manager is fetched from the dependencies once, in the constructor, and kept in a final field.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;

import unnamed.ClassroomSignalDependencies;

public class SignalShowTopicConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalShowTopic> {

    public final IClassroomFragmentManager classroomFragmentHelper;

    public SignalShowTopicConsumer(ClassroomSignalDependencies dependencies) {

        classroomFragmentHelper = dependencies.getClassroomFragmentManager();
    }

    @Override
    public void consume(ClassRoomSignals.SignalShowTopic t) {

        classroomFragmentHelper.onShowTopic(t);
    }
}
