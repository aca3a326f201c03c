/*
 * Handles the finish-class signal by stamping an end time on the current lesson info; none of the
 * signal's own fields are read.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;

import unnamed.AbsClassRoomSignal;
import unnamed.ClassroomCallbacks;
import unnamed.ClassroomSignalDependencies;

public class SignalFinishClassConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalFinishClass> {

    public final ClassLessonInfo classLessonInfo;
    public final ClassroomCallbacks.Callback callback;
    public final IClassroomSignalHelper<? extends AbsClassRoomSignal> classroomSignalHelper;

    public SignalFinishClassConsumer(final ClassroomSignalDependencies classroomSignalDependencies) {
        // The lesson info object is taken from the fragment manager at construction. The end time
        // therefore lands on whichever lesson object was current then, not on one set later.
        this.classLessonInfo = classroomSignalDependencies.getClassroomFragmentManager().getClassLessonInfo();
        this.callback = classroomSignalDependencies.getCallback();
        this.classroomSignalHelper = classroomSignalDependencies.getSignalHelper();
    }

    @Override
    public void consume(final ClassRoomSignals.SignalFinishClass signal) {
        // Uses wall-clock milliseconds since the epoch, taken when the signal is consumed rather
        // than from anything the signal carries.
        classLessonInfo.setEndTimeInMillis(System.currentTimeMillis());
    }
}
