/*
 * Calls must come in order: bindActivity first, because it creates the activity-scoped quiz view
 * model and the fragment manager; then enterChat, which stores the lesson that restore() reads.
 * After that, each incoming JSON signal is decoded through the type registry filled in the
 * constructor. A new consumer instance is then built for it by reflection, and this object is
 * passed in as its ClassroomSignalDependencies. Consumers reach the fragment manager, the live
 * room screen and the registry only through that interface.
 */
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
         * Receives a new coin balance to show; getBalanceService hands consumers the same liveView
         * for this.
         */
        void updateMoneyBalance(int balance);
    }

    /**
     * The live room screen; null until setLiveView, so consumers calling getCallback before then
     * get null.
     */
    public Listener liveView;
    public FragmentActivity activity;
    public FrameLayout container;
    /**
     * Shared with the quiz fragments, since it is taken from the activity's ViewModel store.
     */
    public QuizActivityViewModel quizViewModel;
    public ClassLessonInfo classLessonInfo;
    /**
     * The same object also serves as the ClassroomComponent returned by getCurrentComponent.
     */
    public IClassroomFragmentManager fragmentManager;
    /**
     * Maps each signal type string to its bean class and consumer class; used for decoding and for
     * creating consumers.
     */
    public final SignalMappingRegistry<AbsClassRoomSignal> signalHelper = new SignalMappingRegistry<>();

    public void bindActivity(FragmentActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
        // ViewModelProviders.of(activity) returns one instance per activity, so calling this again
        // with the same activity reuses the existing model.
        quizViewModel = ViewModelProviders.of(activity).get(QuizActivityViewModel.class);
        quizViewModel.setQuizHelper(AppContext.getService(AudioTestService.class));
        quizViewModel.setClassroomSignalHelper(signalHelper);
        // A new fragment manager is made on every bind and registered with the activity's
        // lifecycle, so it follows the activity's lifecycle events.
        fragmentManager = new ClassroomFragmentManager(activity, quizViewModel);
        activity.getLifecycle().addObserver(fragmentManager);
    }

    /**
     * The signal types of the room, each with its bean and the consumer that runs it.
     */
    public ChatController() {
        // Exactly 24 types are registered. Any type not listed makes showQuestion fail and log
        // instead of running. Adding a signal needs a bean, a consumer with a
        // ClassroomSignalDependencies constructor, and a line here.
        signalHelper.putMapping("startClass", ClassRoomSignals.SignalStartClass.class, SignalStartClassConsumer.class);
        signalHelper.putMapping("finishClass", ClassRoomSignals.SignalFinishClass.class, SignalFinishClassConsumer.class);
        signalHelper.putMapping("startTest", ClassRoomSignals.SignalClassStartTest.class, SignalClassStartTestConsumer.class);
        signalHelper.putMapping("finishTest", ClassRoomSignals.SignalClassFinishTest.class, SignalClassFinishTestConsumer.class);
        signalHelper.putMapping("switchPaper", ClassRoomSignals.SignalSwitchPaper.class, SignalSwitchPaperConsumer.class);
        signalHelper.putMapping("showTopic", ClassRoomSignals.SignalShowTopic.class, SignalShowTopicConsumer.class);
        signalHelper.putMapping("closeTopicOrPaper", ClassRoomSignals.SignalCloseTopicOrPaper.class, SignalCloseTopicOrPaperConsumer.class);
        signalHelper.putMapping("openRedPackage", ClassRoomSignals.SignalOpenRedPackage.class, SignalOpenRedPackageConsumer.class);
        signalHelper.putMapping("closeRedPackage", ClassRoomSignals.SignalCloseRedPackage.class, SignalCloseRedPackageConsumer.class);
        signalHelper.putMapping("openMVPPackage", ClassRoomSignals.SignalOpenMVPPackage.class, SignalOpenMVPPackageConsumer.class);
        signalHelper.putMapping("openFollow", ClassRoomSignals.SignalOpenFollow.class, SignalOpenFollowConsumer.class);
        signalHelper.putMapping("gameStart", ClassRoomSignals.SignalGameStart.class, SignalGameStartConsumer.class);
        signalHelper.putMapping("gameOver", ClassRoomSignals.SignalGameOver.class, SignalGameOverConsumer.class);
        signalHelper.putMapping("openBarrage", ClassRoomSignals.SignalOpenBarrage.class, SignalOpenBarrageConsumer.class);
        signalHelper.putMapping("closeBarrageOrGift", ClassRoomSignals.SignalCloseBarrageOrGift.class, SignalCloseBarrageOrGiftConsumer.class);
        signalHelper.putMapping("openBarrageGift", ClassRoomSignals.SignalOpenBarrageGift.class, SignalOpenBarrageGiftConsumer.class);
        signalHelper.putMapping("barrage", ClassRoomSignals.SignalSendBarrage.class, SignalSendBarrageConsumer.class);
        signalHelper.putMapping("barrageGift", ClassRoomSignals.SignalSendBarrageGift.class, SignalSendBarrageGiftConsumer.class);
        signalHelper.putMapping("noTalking", ClassRoomSignals.SignalNoTalking.class, SignalNoTalkingConsumer.class);
        signalHelper.putMapping("praisePerson", ClassRoomSignals.SignalPraisePerson.class, SignalPraisePersonConsumer.class);
        signalHelper.putMapping("praiseClass", ClassRoomSignals.SignalPraiseClass.class, SignalPraiseClassConsumer.class);
        signalHelper.putMapping("studentRating", ClassRoomSignals.SignalStudentRating.class, SignalStudentRatingConsumer.class);
        signalHelper.putMapping("showRouter", ClassRoomSignals.SignalShowRouter.class, SignalShowRouterConsumer.class);
        signalHelper.putMapping("closeRouter", ClassRoomSignals.SignalCloseRouter.class, SignalCloseRouterConsumer.class);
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
        // Replaces any earlier lesson; the view model is given the same instance so the quiz
        // fragments see the same ids.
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
            // A decoded null, for example from an empty or unmapped signal, ends here without a
            // log line.
            AbsClassRoomSignal bean = ClassRoomSignals.Decoder.decode(signalHelper, signal);
            if (bean == null) return;
            // Every signal gets a new consumer; no consumer state carries over between signals.
            // The consumer class must have a public constructor taking
            // ClassroomSignalDependencies, or newInstance throws.
            ClassSignalConsumer consumer = signalHelper.getSignalConsumerClass(bean.getType())
                    .getConstructor(ClassroomSignalDependencies.class).newInstance(this);
            consumer.accept(bean);
        } catch (Exception e) {
            Logger.d("ChatController", "signal not run: " + signal + " " + e);
        }
    }

    /**
     * Same as showQuestion; kept so callers using either name reach one path.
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
        // Reads classLessonInfo, so it throws if enterChat has not been called. The reply goes to
        // RestoreSignalObserver, which holds this controller.
        ApiClient.getRetrofit().create(PostAnswerService.class)
                .getSignal(classLessonInfo.getLessonId(), classLessonInfo.getClassroomId())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new RestoreSignalObserver(this));
    }

    /**
     * The answered-state hints are written to the view model before the signal runs, so the
     * fragment it opens can already read them. For example, a showTopic signal with topic id 7
     * stores ("topic", 7) first and then opens the topic.
     */
    @Override
    public void onRestored(String question) {
        // a restored topic or paper was answered before: it opens in its answered state
        try {
            // The question is decoded twice, here and again in showQuestion; a decode failure here
            // only skips the hints.
            AbsClassRoomSignal bean = ClassRoomSignals.Decoder.decode(signalHelper, question);
            if (bean instanceof ClassRoomSignals.SignalShowTopic) {
                quizViewModel.setQuizInfo(new Pair<>("topic", ((ClassRoomSignals.SignalShowTopic) bean).getTopicId()));
            } else if (bean instanceof ClassRoomSignals.SignalClassStartTest) {
                quizViewModel.setRestoreInfo(new Pair<>("LEARNING_IN_TEST", true));
            } else if (bean instanceof ClassRoomSignals.SignalClassFinishTest) {
                quizViewModel.setRestoreInfo(new Pair<>("LEARNING_OUT_TEST", true));
            }
        } catch (Exception e) {
            Logger.d("ChatController", "restored signal not known: " + question);
        }
        // Runs even when decoding above failed; showQuestion then logs the failure itself.
        showQuestion(question);
    }

    public ClassroomComponent getCurrentComponent() {
        return fragmentManager;
    }

    @Override
    public IClassroomFragmentManager getClassroomFragmentManager() {
        return fragmentManager;
    }

    /**
     * Returns null until setLiveView is called.
     */
    @Override
    public ClassroomCallbacks.Callback getCallback() {
        return liveView;
    }

    @Override
    public SignalMappingRegistry<AbsClassRoomSignal> getSignalHelper() {
        return signalHelper;
    }

    public Listener getBalanceService() {
        return liveView;
    }
}
