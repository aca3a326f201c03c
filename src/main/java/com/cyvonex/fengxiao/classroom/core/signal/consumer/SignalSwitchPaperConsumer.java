/*
 * Delivers each switch-paper signal, unchanged, to the classroom fragment manager's onSwitchPaper.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import androidx.annotation.NonNull;

import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;

import unnamed.ClassroomSignalDependencies;

public class SignalSwitchPaperConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalSwitchPaper> {

    /**
     * Public and not final, unlike its siblings, so other code may replace the manager that later
     * signals reach.
     */
    public IClassroomFragmentManager classroomFragmentHelper;

    public SignalSwitchPaperConsumer(@NonNull ClassroomSignalDependencies dependencies) {

        classroomFragmentHelper  = dependencies.getClassroomFragmentManager();
    }

    @Override
    public void consume(ClassRoomSignals.SignalSwitchPaper t) {

        classroomFragmentHelper.onSwitchPaper(t);
    }
}
