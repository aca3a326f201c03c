/*
 * Handles the close-topic-or-paper signal by forwarding it to onCloseTopicOrPaper on the classroom
 * fragment manager.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;

import unnamed.ClassroomSignalDependencies;

public class SignalCloseTopicOrPaperConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalCloseTopicOrPaper> {

    public final IClassroomFragmentManager classroomFragmentHelper;

    public SignalCloseTopicOrPaperConsumer(final ClassroomSignalDependencies classroomSignalDependencies) {
        // Fetched once here, so every later consume call uses this same manager instance.
        this.classroomFragmentHelper = classroomSignalDependencies.getClassroomFragmentManager();
    }

    @Override
    public void consume(final ClassRoomSignals.SignalCloseTopicOrPaper signal) {
        classroomFragmentHelper.onCloseTopicOrPaper(signal);
    }
}
