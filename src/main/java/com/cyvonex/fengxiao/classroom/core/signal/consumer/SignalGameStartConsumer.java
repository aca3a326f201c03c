/*
 * Handles the game-start signal by forwarding it, with its game, material and room ids, to
 * onGameStart on the classroom fragment manager.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;

import unnamed.ClassroomSignalDependencies;

public class SignalGameStartConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalGameStart> {

    public final IClassroomFragmentManager classroomFragmentHelper;

    public SignalGameStartConsumer(final ClassroomSignalDependencies classroomSignalDependencies) {
        // The manager is captured once at construction and reused for every signal.
        this.classroomFragmentHelper = classroomSignalDependencies.getClassroomFragmentManager();
    }

    @Override
    public void consume(final ClassRoomSignals.SignalGameStart signal) {
        classroomFragmentHelper.onGameStart(signal);
    }
}
