/*
 * Handles the game-over signal by forwarding it unchanged to onGameOver on the classroom fragment
 * manager.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;

import unnamed.ClassroomSignalDependencies;

public class SignalGameOverConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalGameOver> {

    public final IClassroomFragmentManager classroomFragmentHelper;

    public SignalGameOverConsumer(final ClassroomSignalDependencies classroomSignalDependencies) {
        // The manager is captured once into a final field, so all game-over signals go to it.
        this.classroomFragmentHelper = classroomSignalDependencies.getClassroomFragmentManager();
    }

    @Override
    public void consume(final ClassRoomSignals.SignalGameOver signal) {
        classroomFragmentHelper.onGameOver(signal);
    }
}
