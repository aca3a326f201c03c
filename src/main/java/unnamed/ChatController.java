package unnamed;

import android.util.Pair;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;
import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.ClassSignalConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalClassFinishTestConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalClassStartTestConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalCloseBarrageOrGiftConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalCloseRedPackageConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalCloseRouterConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalCloseTopicOrPaperConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalFinishClassConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalGameOverConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalGameStartConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalNoTalkingConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalOpenBarrageConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalOpenBarrageGiftConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalOpenFollowConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalOpenMVPPackageConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalOpenRedPackageConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalPraiseClassConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalPraisePersonConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalSendBarrageConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalSendBarrageGiftConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalShowRouterConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalShowTopicConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalStartClassConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalStudentRatingConsumer;
import com.cyvonex.fengxiao.classroom.core.signal.consumer.SignalSwitchPaperConsumer;
import com.cyvonex.fengxiao.classroom.model.ui.QuizActivityViewModel;
import com.cyvonex.fengxiao.classroom.view.ClassroomFragmentManager;

/**
 * The classroom component of the live room: bound to its activity by the presenter, it keeps the
 * lesson, fills the quiz view model and runs the teacher signals that reach the room.
 */
public class ChatController implements ClassroomSignalDependencies, RestoreCallback {

    /**
     * The live room screen as the classroom sees it.
     */
    public interface Listener extends ClassroomCallbacks.Callback {
        /**
         * Given the coin count to show.
         */
        void updateMoneyBalance(int balance);
    }

    /**
     * Null until setLiveView; getCallback and getBalanceService return it as it stands.
     */
    public Listener liveView;
    public FragmentActivity activity;
    public FrameLayout container;
    public QuizActivityViewModel quizViewModel;
    public ClassLessonInfo classLessonInfo;
    public IClassroomFragmentManager fragmentManager;
    /**
     * Filled by the constructor, before any activity is bound, so every signal type is mapped
     * before the first signal arrives.
     */
    public final SignalMappingRegistry<AbsClassRoomSignal> signalHelper = new SignalMappingRegistry<>();

    /**
     * Must run before enterChat, restore or any signal, which all use quizViewModel or
     * fragmentManager; both stay null until this call.
     */
    public void bindActivity(FragmentActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
        // The view model is scoped to the activity, so every fragment of that activity gets the
        // same one.
        quizViewModel = ViewModelProviders.of(activity).get(QuizActivityViewModel.class);
        // Quiz sounds play through whichever AudioTestService the app registered.
        quizViewModel.setQuizHelper(AppContext.getService(AudioTestService.class));
        quizViewModel.setClassroomSignalHelper(signalHelper);
        fragmentManager = new ClassroomFragmentManager(activity, quizViewModel);
        // From here the fragment manager follows the activity's lifecycle.
        activity.getLifecycle().addObserver(fragmentManager);
    }

    /**
     * The signal types of the room, each with its bean and the consumer that runs it.
     */
    public ChatController() {
        // Each key is a signal's JSON "type", and a type with no mapping here cannot be run. The
        // raw Class casts let beans and consumers of different generic types share one registry.
        signalHelper.putMapping("startClass", (Class) ClassRoomSignals.SignalStartClass.class, (Class) SignalStartClassConsumer.class);
        signalHelper.putMapping("finishClass", (Class) ClassRoomSignals.SignalFinishClass.class, (Class) SignalFinishClassConsumer.class);
        signalHelper.putMapping("startTest", (Class) ClassRoomSignals.SignalClassStartTest.class, (Class) SignalClassStartTestConsumer.class);
        signalHelper.putMapping("finishTest", (Class) ClassRoomSignals.SignalClassFinishTest.class, (Class) SignalClassFinishTestConsumer.class);
        signalHelper.putMapping("switchPaper", (Class) ClassRoomSignals.SignalSwitchPaper.class, (Class) SignalSwitchPaperConsumer.class);
        signalHelper.putMapping("showTopic", (Class) ClassRoomSignals.SignalShowTopic.class, (Class) SignalShowTopicConsumer.class);
        signalHelper.putMapping("closeTopicOrPaper", (Class) ClassRoomSignals.SignalCloseTopicOrPaper.class, (Class) SignalCloseTopicOrPaperConsumer.class);
        signalHelper.putMapping("openRedPackage", (Class) ClassRoomSignals.SignalOpenRedPackage.class, (Class) SignalOpenRedPackageConsumer.class);
        signalHelper.putMapping("closeRedPackage", (Class) ClassRoomSignals.SignalCloseRedPackage.class, (Class) SignalCloseRedPackageConsumer.class);
        signalHelper.putMapping("openMVPPackage", (Class) ClassRoomSignals.SignalOpenMVPPackage.class, (Class) SignalOpenMVPPackageConsumer.class);
        signalHelper.putMapping("openFollow", (Class) ClassRoomSignals.SignalOpenFollow.class, (Class) SignalOpenFollowConsumer.class);
        signalHelper.putMapping("gameStart", (Class) ClassRoomSignals.SignalGameStart.class, (Class) SignalGameStartConsumer.class);
        signalHelper.putMapping("gameOver", (Class) ClassRoomSignals.SignalGameOver.class, (Class) SignalGameOverConsumer.class);
        signalHelper.putMapping("openBarrage", (Class) ClassRoomSignals.SignalOpenBarrage.class, (Class) SignalOpenBarrageConsumer.class);
        signalHelper.putMapping("closeBarrageOrGift", (Class) ClassRoomSignals.SignalCloseBarrageOrGift.class, (Class) SignalCloseBarrageOrGiftConsumer.class);
        signalHelper.putMapping("openBarrageGift", (Class) ClassRoomSignals.SignalOpenBarrageGift.class, (Class) SignalOpenBarrageGiftConsumer.class);
        signalHelper.putMapping("barrage", (Class) ClassRoomSignals.SignalSendBarrage.class, (Class) SignalSendBarrageConsumer.class);
        signalHelper.putMapping("barrageGift", (Class) ClassRoomSignals.SignalSendBarrageGift.class, (Class) SignalSendBarrageGiftConsumer.class);
        signalHelper.putMapping("noTalking", (Class) ClassRoomSignals.SignalNoTalking.class, (Class) SignalNoTalkingConsumer.class);
        signalHelper.putMapping("praisePerson", (Class) ClassRoomSignals.SignalPraisePerson.class, (Class) SignalPraisePersonConsumer.class);
        signalHelper.putMapping("praiseClass", (Class) ClassRoomSignals.SignalPraiseClass.class, (Class) SignalPraiseClassConsumer.class);
        signalHelper.putMapping("studentRating", (Class) ClassRoomSignals.SignalStudentRating.class, (Class) SignalStudentRatingConsumer.class);
        signalHelper.putMapping("showRouter", (Class) ClassRoomSignals.SignalShowRouter.class, (Class) SignalShowRouterConsumer.class);
        signalHelper.putMapping("closeRouter", (Class) ClassRoomSignals.SignalCloseRouter.class, (Class) SignalCloseRouterConsumer.class);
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
        // This replaces any earlier lesson. quizViewModel must already exist, so bindActivity
        // comes first.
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
        try {
            // Decoding goes through the registry, so only the types mapped in the constructor are
            // known.
            AbsClassRoomSignal bean = ClassRoomSignals.Decoder.decode(signalHelper, signal);
            // A null bean is dropped without a log line.
            if (bean == null) return;
            // A new consumer is made for every signal. Its class needs a public constructor taking
            // ClassroomSignalDependencies; otherwise reflection throws and the signal is only
            // logged.
            ClassSignalConsumer consumer = signalHelper.getSignalConsumerClass(bean.getType())
                    .getConstructor(ClassroomSignalDependencies.class).newInstance(this);
            consumer.accept(bean);
        } catch (Exception e) {
            // Any failure, from bad JSON to a consumer that throws, is logged and swallowed, so
            // one bad signal does not stop later ones.
            Logger.d("ChatController", "signal not run: " + signal + " " + e);
        }
    }

    /**
     * Same handling as showQuestion.
     */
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
        // classLessonInfo must already be set by enterChat.
        ApiClient.getRetrofit().create(PostAnswerService.class)
                .getSignal(classLessonInfo.getLessonId(), classLessonInfo.getClassroomId())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new RestoreSignalObserver(this));
    }

    @Override
    public void onRestored(String question) {
        // a restored topic or paper was answered before: it opens in its answered state
        try {
            // The signal is decoded twice, here to set the restore state and again in
            // showQuestion; the state goes in first so the consumer finds it.
            AbsClassRoomSignal bean = ClassRoomSignals.Decoder.decode(signalHelper, question);
            if (bean instanceof ClassRoomSignals.SignalShowTopic) {
                quizViewModel.setQuizInfo(new Pair<>("topic", ((ClassRoomSignals.SignalShowTopic) bean).getTopicId()));
            } else if (bean instanceof ClassRoomSignals.SignalClassStartTest) {
                quizViewModel.setRestoreInfo(new Pair<>("LEARNING_IN_TEST", true));
            } else if (bean instanceof ClassRoomSignals.SignalClassFinishTest) {
                quizViewModel.setRestoreInfo(new Pair<>("LEARNING_OUT_TEST", true));
            }
        } catch (Exception e) {
            // A restored signal that cannot be decoded still goes on to showQuestion, which logs
            // it again.
            Logger.d("ChatController", "restored signal not known: " + question);
        }
        // Runs even if setting the restore state failed above.
        showQuestion(question);
    }

    public ClassroomComponent getCurrentComponent() {
        // The fragment manager also serves as the classroom component.
        return fragmentManager;
    }

    @Override
    public IClassroomFragmentManager getClassroomFragmentManager() {
        return fragmentManager;
    }

    @Override
    public ClassroomCallbacks.Callback getCallback() {
        // Null before setLiveView.
        return liveView;
    }

    @Override
    public SignalMappingRegistry<AbsClassRoomSignal> getSignalHelper() {
        return signalHelper;
    }

    /**
     * The live room screen also serves as the balance service.
     */
    public Listener getBalanceService() {
        return liveView;
    }
}
