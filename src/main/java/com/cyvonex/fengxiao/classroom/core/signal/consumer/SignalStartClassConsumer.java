/*
 * Marks the lesson as started. On a start-class signal it stamps the current wall-clock time into
 * the lesson info and reads nothing from the signal itself.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import androidx.annotation.NonNull;

import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;

import unnamed.ClassroomCallbacks;
import unnamed.ClassroomSignalDependencies;
import unnamed.AbsClassRoomSignal;

public class SignalStartClassConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalStartClass> {
    public final ClassLessonInfo classLessonInfo;
    public ClassroomCallbacks.Callback callback;
    public final IClassroomSignalHelper<? extends AbsClassRoomSignal> classroomSignalHelper;

    public SignalStartClassConsumer(@NonNull ClassroomSignalDependencies dependencies) {
        // The lesson info is fetched once here, and consume later writes to this same object, so
        // the change shows wherever this instance is shared.
        classLessonInfo = dependencies.getClassroomFragmentManager().getClassLessonInfo();
        callback = dependencies.getCallback();
        classroomSignalHelper = dependencies.getSignalHelper();
    }

    @Override
    public void consume(ClassRoomSignals.SignalStartClass t) {
        // Milliseconds since the epoch; a second start signal overwrites the earlier time.
        this.classLessonInfo.setStartTimeInMillis(System.currentTimeMillis());
    }
}
