/*
 * Runs a timed follow-reading quiz. loadData takes the duration and gift identity from the saved
 * state or the arguments, fetches lesson info from the view model, and starts the tracker
 * animation. On each resume with a positive time, it starts a close timer whose ticks go to
 * CloseTimerConsumer. On the first such resume only, it flags recording in the view model and
 * starts ReadingRecorder with a RecordCallback bound to this fragment. uploadScore tracks the
 * answer and posts a READING_ALOUD record, and it dismisses on missing data or a request error.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.special;

import io.reactivex.Observable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerInfo;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPFollowReading;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.view.BaseQuizFragment;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.SchedulerTransformer;
import unnamed.SensorsTracker;
import unnamed.ReadingRecorder;
import unnamed.UploadScoreConsumer;
import unnamed.RecordCallback;
import unnamed.CloseTimerConsumer;
import unnamed.QuizDialogHelper;
import unnamed.PostAnswerService;

public class QuizFollowReadingFragment extends BaseQuizFragment {

    public static final String TAG = "QuizFollowReadingFragme";

    public static final String ID = "id";
    public static final String TIMER_LENGTH = "time";
    public int time;
    public String identity;
    /**
     * These fields are volatile, so a value written on one thread, such as the computation
     * scheduler of the close timer, is seen by reads on any other thread.
     */
    public volatile AnswerInfo answerInfo = null;
    public volatile boolean followReadingState = false;
    public LottieAnimationView tracker;
    public ProgressBar progressBar; // 计时条
    public volatile ClassLessonInfo classLessonInfo;
    /**
     * Keeps the recorder to one start per fragment instance; it is not written to the saved state,
     * so a recreated fragment begins with it false.
     */
    private boolean sessionStarted = false;

    @Override
    public int getDialogStyle() {
        return R.style.quiz_feedback_fullscreen;
    }

    @Override
    public boolean shouldOverrideSize() {
        return false;
    }

    public static QuizFollowReadingFragment newInstance(final ClassRoomSignals.SignalOpenFollow signal) {
        final Bundle args = new Bundle();
        args.putInt(TIMER_LENGTH, signal.getTime());
        args.putString(ID, signal.getIdentity());
        final QuizFollowReadingFragment fragment = new QuizFollowReadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static QuizFollowReadingFragment show(final ClassRoomSignals.SignalOpenFollow signal) {
        final QuizFollowReadingFragment fragment = newInstance(signal);
        fragment.addQuiz(QuizFollowReadingFragment.class.getName() + '_' + signal.getIdentity(), "quiz");
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_follow_reading;
    }

    @Override
    public void initView(View root) {
        tracker = root.findViewById(R.id.follow_reading_tracker);
        progressBar = root.findViewById(R.id.follow_reading_progress);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        time = savedInstanceState.getInt(TIMER_LENGTH);
        identity = savedInstanceState.getString(ID);
        classLessonInfo = quizActivityViewModel.getClassLessonInfo();
        tracker.playAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tracker != null && tracker.isAnimating()) {
            tracker.cancelAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tracker != null && tracker.isAnimating()) {
            tracker.playAnimation();
        }
        // A zero or negative duration skips both the close timer and the recording, so the dialog
        // then stays open until something else dismisses it.
        if (time <= 0) {
            return;
        }

        // 1. UI定时器,时长到了之后，关闭题目; it ends when the dialog pauses, so every resume starts it.
        startCloseTimer();
        if (sessionStarted) {
            return;
        }
        sessionStarted = true;
        followReadingState = false;
        //2.启动recorder,开始评测
        record();
    }

    private void startCloseTimer() {
        // This takes 100 ticks spaced time*10 ms apart, covering time*1000 ms in total; for
        // example, time 30 gives a tick every 300 ms for 30,000 ms.
        Observable.interval(time * 10, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(100)
                .as(bindAutoDispose())
                .subscribe(new CloseTimerConsumer(this));
    }

    private void record() {
        // setValue must run on the main thread, and onResume calls it there before the recorder
        // starts.
        quizActivityViewModel.getRecordingLiveData().setValue(true);
        new ReadingRecorder(time, new RecordCallback(this)).start();
    }

    /**
     * Analytics are sent first and do not block the upload; a JSON error there is only printed.
     */
    public final void uploadScore() {
        try {
            SensorsTracker.trackQuiz("post_answer", new JSONObject()
                    .put("quiz_type", "FollowReading")
                    .put("single", true)
                    .put("quiz_id", -2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without lesson info or identity there is nothing to post, so the dialog is dismissed at
        // once.
        if (classLessonInfo == null || identity == null) {
            onExit();
            return;
        }
        RPFollowReading rpFollowReading = new RPFollowReading();
        // The classroom and lesson ids arrive as strings; a value that is not numeric makes
        // parseInt throw NumberFormatException here.
        rpFollowReading.setClassroomId(Integer.parseInt(classLessonInfo.getClassroomId()));
        rpFollowReading.setGiftSN(identity);
        rpFollowReading.setLessonId(Integer.parseInt(classLessonInfo.getLessonId()));
        rpFollowReading.setSmallClassroomId(classLessonInfo.getSmallClassId());
        rpFollowReading.setType("READING_ALOUD");
        // The request is disposed with this fragment's lifecycle; on success UploadScoreConsumer
        // gets the response, and any error dismisses the dialog.
        ApiClient.getRetrofit().create(PostAnswerService.class).postAnswer(rpFollowReading)
                .compose(SchedulerTransformer.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new UploadScoreConsumer(this), e -> onExit());
    }

    public final void onExit() {
        if (tracker != null && tracker.isAnimating()) {
            tracker.cancelAnimation();
        }
        QuizDialogHelper.dismiss(this);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null) {
            return;
        }
        outState.putInt(TIMER_LENGTH, time);
        outState.putString(ID, identity);
    }

}
