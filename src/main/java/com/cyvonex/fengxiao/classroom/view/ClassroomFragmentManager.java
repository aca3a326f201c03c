/*
 * Receives classroom signals and turns them into quiz UI. Some handlers show a fragment directly,
 * and others fetch a topic, paper or MVP package through PostAnswerService, passing the result to
 * an observer that holds this manager. Its lifecycle methods track the host activity: ON_CREATE
 * creates the disposable container, and ON_DESTROY drops the activity, cancels requests and resets
 * the static dialog and recorder state. Most handlers log a tracking event and then ignore the
 * signal while isInvalidState is true. Lesson data comes from the shared QuizActivityViewModel.
 */
package com.cyvonex.fengxiao.classroom.view;

import io.reactivex.disposables.CompositeDisposable;
import android.util.Log;
import android.util.Pair;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;
import com.cyvonex.fengxiao.classroom.IClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.model.ui.QuizActivityViewModel;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.PaperQuizFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.special.GameFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.special.QuizFollowReadingFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.special.QuizRedPackageFragment;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AudioRecorder;
import unnamed.BaseObserver;
import unnamed.DimenUtils;
import unnamed.MvpPackageObserver;
import unnamed.NullChecks;
import unnamed.PostAnswerService;
import unnamed.QuizDialogHelper;
import unnamed.QuizPaperObserver;
import unnamed.QuizTopicObserver;
import unnamed.SchedulerTransformer;
import unnamed.SensorsTracker;

public class ClassroomFragmentManager implements IClassroomFragmentManager {

    /**
     * Set to null on ON_DESTROY, so anything reading it afterwards must handle null.
     */
    public FragmentActivity activity;
    public FrameLayout container;
    public QuizActivityViewModel quizViewModel;
    /**
     * Null until ON_CREATE fires, which is why every add to it is guarded.
     */
    public CompositeDisposable disposables;

    public ClassroomFragmentManager(FragmentActivity activity, QuizActivityViewModel quizViewModel) {
        this.activity = activity;
        // Falls back to the activity-scoped model, the same instance BaseQuizFragment.loadData
        // obtains for that activity.
        this.quizViewModel = quizViewModel != null ? quizViewModel : ViewModelProviders.of(activity).get(QuizActivityViewModel.class);
    }

    // Static forwarders to the instance reporting methods.
    public static void reportQuizEventFor(ClassroomFragmentManager manager, String code, boolean isSingle, int quizId) {
        manager.reportQuizEvent(code, isSingle, quizId);
    }

    public static void reportQuizEventWithMsgFor(ClassroomFragmentManager manager, String code, boolean isSingle, int quizId, String msg) {
        manager.reportQuizEventWithMsg(code, isSingle, quizId, msg);
    }

    @Override public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public ClassLessonInfo getClassLessonInfo() {
        return quizViewModel.getClassLessonInfo();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onActivityCreated() {
        // After destroy, getActivity returns null, so an empty class name is logged.
        SensorsTracker.trackQuizMessage("onActivityCreated", getActivity() == null ? "" : getActivity().getClass().getName());
        disposables = new CompositeDisposable();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResumed() {
        SensorsTracker.trackQuizMessage("onActivityResumed", getActivity() == null ? "" : getActivity().getClass().getName());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPaused() {
        SensorsTracker.trackQuizMessage("onActivityPaused", getActivity() == null ? "" : getActivity().getClass().getName());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroyed() {
        SensorsTracker.trackQuizMessage("onActivityDestroyed", getActivity() == null ? "" : getActivity().getClass().getName());
        // The activity references are dropped first. Clearing disposables then cancels any
        // in-flight topic, paper or MVP requests. The static quiz registry and AudioRecorder are
        // reset because they outlive this activity.
        this.activity = null;
        this.container = null;
        if (disposables != null) {
            disposables.clear();
        }
        BaseQuizFragment.reset();
        AudioRecorder.reset();
    }

    public final boolean isInvalidState() {
        // True only when an activity is held and it is finishing or no longer the top activity.
        // For example, a classroom sent to the background ignores incoming signals. With no
        // activity held, this returns false, so handlers go on.
        return activity != null && (activity.isFinishing() || !DimenUtils.isTopActivity(activity.getClass().getName()));
    }

    @Override public void onShowTopic(ClassRoomSignals.SignalShowTopic signal) {
        // The event is reported before the validity check, so ignored signals are still logged.
        reportQuizEvent("showQuiz", true, signal.getTopicId());
        if (isInvalidState()) return;
        NullChecks.requireNonNull(signal, "null arg!");
        // The topic id is sent as a string, together with the lesson id from the view model.
        // QuizTopicObserver receives this manager and the original signal.
        BaseObserver observer = ApiClient.getRetrofit()
                                 .create(PostAnswerService.class)
                                 .getTopic(getClassLessonInfo().getLessonId()
                                         , String.valueOf(signal.getTopicId()))
                                 .compose(SchedulerTransformer.applySchedulers())
                                 .subscribeWith(new QuizTopicObserver(this, signal));
        if (disposables != null) {
            disposables.add(observer);
        }
    }

    @Override public void onOpenFollow(ClassRoomSignals.SignalOpenFollow signal) {
        // These events are reported with quiz id -2 instead of a topic id.
        reportQuizEvent("showQuiz", true, -2);
        reportQuizEvent("getQuizData", true, -2);
        if (isInvalidState()) return;
        NullChecks.requireNonNull(signal, "null arg");
        QuizFollowReadingFragment.show(signal);
    }

    @Override public void onClassStartTest(ClassRoomSignals.SignalClassStartTest signal) {
        reportQuizEvent("showQuiz", false, -1);
        if (isInvalidState()) return;
        NullChecks.requireNonNull(signal, "null arg");
        // Loads the in-class paper from the first index, as a fresh display rather than a page
        // switch.
        loadQuizData("LEARNING_IN_TEST", 0, false);
    }

    @Override public void onClassFinishTest(ClassRoomSignals.SignalClassFinishTest signal) {
        reportQuizEvent("showQuiz", false, -1);
        if (isInvalidState()) return;
        NullChecks.requireNonNull(signal, "null arg");
        loadQuizData("LEARNING_OUT_TEST", 0, false);
    }

    @Override public void onSwitchPaper(ClassRoomSignals.SignalSwitchPaper signal) {
        reportQuizEvent("switchQuiz", false, -1);
        if (isInvalidState()) return;
        NullChecks.requireNonNull(signal, "null arg");
        String questionType;
        // Only "itest" and "otest" are handled; any other type returns after the switch event has
        // been logged.
        if (signal.getQuestionType().equals("itest")) {
            questionType = "LEARNING_IN_TEST";
        } else if (signal.getQuestionType().equals("otest")) {
            questionType = "LEARNING_OUT_TEST";
        } else {
            return;
        }
        if (activity == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(PaperQuizFragment.getFragmentTag(questionType));
        // An added paper fragment for this type is reused: it is shown if hidden, attached if
        // detached, and then moved to the requested page. Each show or attach is its own
        // asynchronous commit.
        if (f != null && f.isAdded() && f instanceof PaperQuizFragment) {
            if (f.isHidden()) fm.beginTransaction().show(f).commit();
            if (f.isDetached()) fm.beginTransaction().attach(f).commit();
            ((PaperQuizFragment) f).switchPage(signal.getIndex());
        } else {
            // Otherwise the type is stored with -1 in the view model, and the paper is fetched so
            // QuizPaperObserver can open it at the requested index.
            quizViewModel.setQuizInfo(new Pair<>(questionType, -1));
            loadQuizData(questionType, signal.getIndex(), true);
        }
    }

    public final void loadQuizData(String questionType, int index, boolean isSwitchPaper) {
        // QuizPaperObserver gets this manager, the switch flag and the start index, and uses them
        // when the paper response arrives.
        BaseObserver observer = ApiClient.getRetrofit()
                                 .create(PostAnswerService.class)
                                 .getPaper(getClassLessonInfo().getLessonId(), questionType)
                                 .compose(SchedulerTransformer.applySchedulers())
                                 .subscribeWith(new QuizPaperObserver(this, isSwitchPaper, index))
                ;
        if (disposables != null) {
            disposables.add(observer);
        }
    }

    @Override public void onCloseTopicOrPaper(ClassRoomSignals.SignalCloseTopicOrPaper signal) {
        if (isInvalidState()) return;
        NullChecks.requireNonNull(signal, "null arg");
        // Any close signal dismisses every quiz dialog through QuizDialogHelper, not only the
        // topic or paper.
        QuizDialogHelper.dismissAll();
    }

    @Override public void onOpenRedPackage(ClassRoomSignals.SignalOpenRedPackage signal) {
        if (isInvalidState()) return;
        NullChecks.requireNonNull(signal, "null arg");
        QuizRedPackageFragment.show(signal);
    }

    @Override public void onCloseRedPackage(ClassRoomSignals.SignalCloseRedPackage signal) {
        if (isInvalidState()) return;
        NullChecks.requireNonNull(signal, "null arg");
        QuizDialogHelper.dismissAll();
    }

    @Override public void onOpenMvpPackage(@NonNull ClassRoomSignals.SignalOpenMVPPackage signal) {
        if (isInvalidState()) return;
        NullChecks.requireNonNull(signal, "null arg!");
        BaseObserver observer = ApiClient.getRetrofit()
                                 .create(PostAnswerService.class)
                                 .getMvpPackage(getClassLessonInfo().getLessonId()
                                         , "" + getClassLessonInfo().getSmallClassId())
                                 .compose(SchedulerTransformer.applySchedulers())
                                 .subscribeWith(new MvpPackageObserver(this, signal));
        if (disposables != null) {
            disposables.add(observer);
        }
    }

    @Override public void onGameStart(@NonNull ClassRoomSignals.SignalGameStart signal) {
        // Unlike the other handlers, this one has no null check and does not report a tracking
        // event.
        if (isInvalidState()) return;
        Log.d("ClassroomFragmentMa", "gameStart...... ");
        GameFragment.show(signal.getGameId(), signal.getRoomId(), signal.getMaterialId());
    }

    @Override public void onGameOver(@NonNull ClassRoomSignals.SignalGameOver signal) {
        if (isInvalidState()) return;
        Log.d("ClassroomFragmentMa", "gameOver...... ");
        QuizDialogHelper.dismissAll();
    }

    public final void reportQuizEvent(@NonNull String code, @NonNull boolean isSingle, int quizId) {
        try {
            // The payload carries the keys "single" and "quiz_id". A JSON error is printed, and
            // the event is then skipped.
            SensorsTracker.trackQuiz(code, new JSONObject().put("single", isSingle).put("quiz_id", quizId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void reportQuizEventWithMsg(@NonNull String code, @NonNull boolean isSingle, int quizId, String msg) {
        try {
            // Same as reportQuizEvent, with the extra message under the key "msg2".
            SensorsTracker.trackQuiz(code, new JSONObject().put("single", isSingle).put("quiz_id", quizId).put("msg2", msg));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
