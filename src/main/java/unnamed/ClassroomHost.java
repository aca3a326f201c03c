/*
 * One handler per teacher signal that opens or closes a quiz dialog; each receives the already
 * decoded signal bean. Signals for barrage, praise and the like are not here; they go to
 * ClassroomCallbacks.Callback.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;

/**
 * The quiz host's answers to the teacher signals that open or close a quiz dialog.
 */
public interface ClassroomHost {
    void onShowTopic(ClassRoomSignals.SignalShowTopic signal);

    void onOpenFollow(ClassRoomSignals.SignalOpenFollow signal);

    void onClassStartTest(ClassRoomSignals.SignalClassStartTest signal);

    void onClassFinishTest(ClassRoomSignals.SignalClassFinishTest signal);

    void onSwitchPaper(ClassRoomSignals.SignalSwitchPaper signal);

    void onCloseTopicOrPaper(ClassRoomSignals.SignalCloseTopicOrPaper signal);

    /**
     * The red package and MVP package signals arrive here as well as topics and papers.
     */
    void onOpenRedPackage(ClassRoomSignals.SignalOpenRedPackage signal);

    void onCloseRedPackage(ClassRoomSignals.SignalCloseRedPackage signal);

    void onOpenMvpPackage(ClassRoomSignals.SignalOpenMVPPackage signal);

    void onGameStart(ClassRoomSignals.SignalGameStart signal);

    void onGameOver(ClassRoomSignals.SignalGameOver signal);
}
