package unnamed;

import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;

/**
 * What a signal consumer is built from: the quiz host, the live room screen and the signal
 * registry.
 */
public interface ClassroomSignalDependencies {
    /**
     * ChatController passes itself, so these are its fragment manager, live view and registry.
     */
    IClassroomFragmentManager getClassroomFragmentManager();

    ClassroomCallbacks.Callback getCallback();

    IClassroomSignalHelper<? extends AbsClassRoomSignal> getSignalHelper();
}
