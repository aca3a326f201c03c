package unnamed;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;
import com.cyvonex.fengxiao.classroom.model.ui.QuizActivityViewModel;

/**
 * The classroom component of the live room: bound to its activity by the presenter, it keeps the
 * lesson, fills the quiz view model and runs the teacher signals that reach the room.
 */
public class ChatController {

    /**
     * The live room screen as the classroom sees it.
     */
    public interface Listener extends ClassroomCallbacks.Callback {
        void updateMoneyBalance(int balance);
    }

    public Listener liveView;
    public FragmentActivity activity;
    public FrameLayout container;
    public QuizActivityViewModel quizViewModel;
    public ClassLessonInfo classLessonInfo;
    public ClassroomComponent fragmentManager;
    public final SignalMappingRegistry<AbsClassRoomSignal> signalHelper = new SignalMappingRegistry<>();

    public void bindActivity(FragmentActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
        quizViewModel = ViewModelProviders.of(activity).get(QuizActivityViewModel.class);
        quizViewModel.setQuizHelper(AppContext.getService(AudioTestService.class));
        quizViewModel.setClassroomSignalHelper(signalHelper);
    }

    public void setLiveView(Listener liveView) {
        this.liveView = liveView;
    }

    public Listener getLiveView() {
        return liveView;
    }

    /**
     * The account that answers quizzes and takes coins in this class.
     */
    public void enterChat(String classroomId, String courseId, String lessonId, int smallClassId, int accountId) {
        classLessonInfo = new ClassLessonInfo(classroomId, courseId, lessonId, smallClassId, accountId);
        quizViewModel.setClassLessonInfo(classLessonInfo);
    }

    public ClassLessonInfo getClassLessonInfo() {
        return classLessonInfo;
    }

    /**
     * Runs one signal of the room (JSON with its "type").
     */
    public void showQuestion(String signal) {
    }

    public void show(String signal) {
        showQuestion(signal);
    }

    public void switchSignal(String signal) {
        showQuestion(signal);
    }

    /**
     * Asks the server for the question the room is on and runs it again.
     */
    public void restore() {
    }

    public ClassroomComponent getCurrentComponent() {
        return fragmentManager;
    }

    public Listener getBalanceService() {
        return liveView;
    }
}
