/*
 * Encodes each student-rating signal with the shared Encoder and passes the string to the
 * callback's startComment. The callback and the signal helper that encoding needs are both taken
 * from the dependencies at construction.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;

import unnamed.ClassroomCallbacks;
import unnamed.ClassroomSignalDependencies;
import unnamed.AbsClassRoomSignal;

public class SignalStudentRatingConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalStudentRating> {
    public final ClassroomCallbacks.Callback callback;
    public final IClassroomSignalHelper<? extends AbsClassRoomSignal> classroomSignalHelper;

    public SignalStudentRatingConsumer(ClassroomSignalDependencies dependencies) {
        callback = dependencies.getCallback();
        classroomSignalHelper = dependencies.getSignalHelper();
    }

    @Override
    public void consume(ClassRoomSignals.SignalStudentRating t) {
        // The rating signal is reported through startComment, not through a rating-named callback.
        callback.startComment(ClassRoomSignals.Encoder.encode(classroomSignalHelper, t));
    }
}
