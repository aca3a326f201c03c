/*
 * Hosts one quiz question: it reads the question from saved state or arguments, adds one content
 * child fragment per question type, and runs the countdown, submission and result display. Control
 * passes through LiveData on QuizFragmentViewModel. When proceedable turns false the answer is
 * posted, except for AUDIO. When submitting turns true, the result view appears after two seconds.
 * When paperFlag turns true, the close button shows. If the activity's saved quiz info names this
 * question as a "topic", loadData skips that state machine and shows the finished view at once.
 * loadData relies on the views found by initView.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.quiz;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.cyvonex.fengxiao.classroom.view.fragment.feedback.QuizFeedBackDialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerInfo;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerState;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPSingleTopicAnswer;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPSingleTopicAnswerRead;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicAnswer;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;
import com.cyvonex.fengxiao.classroom.model.ui.QuizFragmentViewModel;
import com.cyvonex.fengxiao.classroom.view.BaseQuizFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.QuizFragmentContent;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentSingleChoice;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;

import unnamed.NullChecks;
import unnamed.ProgressTimerObserver;
import unnamed.QuizContentFactory;
import unnamed.QuizDialogHelper;
import unnamed.QuizStatisticCallback;
import unnamed.SchedulerTransformer;
import unnamed.SensorsTracker;
import unnamed.SingleTopicAnswerObserver;

/**
 * Fragment for a single topic quiz.
 */

public class SingleTopicFragment extends BaseQuizFragment {

    public static final String TAG = "SingleTopicFragment";
    public ViewGroup topBar;

    public TextView timer;
    public ProgressBar progress;

    public Button submit;

    public TextView statistic;

    public TextView answer;

    public RBSingleTopicBase data;

    public QuizFragmentContent childQuizFragmentContent;

    public ViewGroup bottomBar;
    /**
     * Colour resolved in initView and applied as a span over the right-answer text in
     * setRightAnswerTVContent.
     */
    public int rightAnswerColor;

    public View close;

    /**
     * Set in loadData when the activity's saved quiz info points at this question; while true,
     * onStart starts no timer, onResume leaves submit alone and the class statistic stays hidden.
     */
    public volatile boolean restore = false;
    /**
     * Read from the "progress" key in loadData (0 when the arguments lack it) and written back in
     * onSaveInstanceState; onStart copies it into lastProgress before starting the timer.
     */
    public long curProgress = 0;
    public long lastProgress = 0;
    public QuizFragmentViewModel quizFragmentViewModel;

    /**
     * After recreation the child manager may already hold a content fragment under this question's
     * type tag, so it is reused rather than stacked; only when none is found is a new one built by
     * the factory and committed into quiz_container.
     */
    private void addChildFragmentContent() {
        childQuizFragmentContent = (QuizFragmentContent) getChildFragmentManager()
                .findFragmentByTag(getFragmentTag(data));
        if (childQuizFragmentContent != null) {
            return;
        }
        childQuizFragmentContent = QuizContentFactory.create(data);
        getChildFragmentManager().beginTransaction()
                .add(R.id.quiz_container, childQuizFragmentContent, getFragmentTag(data))
                .commit();
    }

    /**
     * Depends on childQuizFragmentContent having been set by addChildFragmentContent during
     * loadData.
     */
    @NonNull
    private AnswerInfo getAnswerState() {
        return childQuizFragmentContent.answerInfo();
    }

    /**
     * One tag per question type, for example a READ question yields the class name followed by
     * "_READ"; it is used both for the child content and for show.
     */
    public static String getFragmentTag(RBSingleTopicBase data) {
        return SingleTopicFragment.class.getName() + "_" + data.getType();
    }

    /**
     * The question travels as a Serializable under "data", which loadData reads back when there is
     * no saved-state bundle.
     */
    public static SingleTopicFragment newInstance(RBSingleTopicBase data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        SingleTopicFragment fragment = new SingleTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called when the question stops being proceedable; the visibility check only avoids a
     * redundant change.
     */
    private void onDisabled() {
        if (submit != null && submit.getVisibility() != View.GONE)
            submit.setVisibility(View.GONE);
    }

    /**
     * Switches to the result view: timer bar and submit hidden, right answer and class statistic
     * shown. Reached two seconds after submitting turns true, or directly from loadData on
     * restore.
     */
    private void onTimeOut(ClassLessonInfo classLessonInfo) {
        progress.setVisibility(View.INVISIBLE);
        timer.setVisibility(View.INVISIBLE);

        submit.setVisibility(View.GONE);

        setRightAnswerTVContent(childQuizFragmentContent.getIsAllRight() == AnswerState.RIGHT);

        setQuizStatisticTVContent(classLessonInfo);
    }

    private void postAnswer() {
        //提交答案
        SensorsTracker.trackQuiz("post_answer", data.toJSON(true));
        SensorsTracker.trackAndroidLogObject("sumit-question", false, data.toJSON(true));
        // The body comes from the child content, the request runs through the shared schedulers,
        // and bindAutoDispose ends the subscription with this fragment's lifecycle;
        // SingleTopicAnswerObserver receives the reply.
        postQuizAnswer(childQuizFragmentContent.getAnswerPostBody())
                .compose(SchedulerTransformer.applySchedulers())
                .as(bindAutoDispose())
                .subscribe(new SingleTopicAnswerObserver(this, this));
    }

    /**
     * The cast must match the body built by QuizFragmentContent.getAnswerPostBody: READ builds
     * RPSingleTopicAnswerRead, while CHOICE_SINGLE, CHOICE_MULTI and DRAG build
     * RPSingleTopicAnswer. The cast type picks the submitAnswer overload. AUDIO never reaches
     * here, because the proceedable observer returns before postAnswer.
     */
    private Observable<RBSingleTopicAnswer> postQuizAnswer(Object body) {
        switch (data.getType()) {
            case "CHOICE_SINGLE":
                return quizFragmentViewModel.getQuizService().
                        submitAnswer(((RPSingleTopicAnswer) body));
            case "READ":
                return quizFragmentViewModel.getQuizService().
                        submitAnswer(((RPSingleTopicAnswerRead) body));
            default:
                return quizFragmentViewModel.getQuizService().
                        submitAnswer(((RPSingleTopicAnswer) body));
        }
    }

    private void setQuizStatisticTVContent(ClassLessonInfo classLessonInfo) {
        // Restored, AUDIO and READ questions show no class statistic.
        if (restore || "AUDIO".equals(data.getType()) || "READ".equals(data.getType())) {
            statistic.setVisibility(View.INVISIBLE);
            return;
        }

        if (classLessonInfo == null) {
            statistic.setVisibility(View.INVISIBLE);
            return;
        }
        SensorsTracker.trackQuiz("setQuizStatistic", data.toJSON(true));
        statistic.setVisibility(View.VISIBLE);
        // A placeholder of 0 is shown at once: "%s%%" formats 0 as "0%". The text is then replaced
        // by QuizStatisticCallback once the lesson/question statistic arrives.
        statistic.setText(String.format("班级正确率：%s%%", 0));

        quizFragmentViewModel.getQuizService()
                .getClassStatistic(classLessonInfo.getLessonId(), String.valueOf(data.getId()))
                .compose(SchedulerTransformer.applySchedulers())
                .as(bindAutoDispose())
                .subscribe(new QuizStatisticCallback(this, this));
    }

    private void setRightAnswerTVContent(boolean isRight) {
        if ("AUDIO".equals(data.getType())) {
            answer.setVisibility(View.INVISIBLE);
            return;
        }

        answer.setVisibility(View.VISIBLE);
        // The prefix "正确答案：" is five characters, so for right answer "B" the builder has length 6
        // and the colour span covers [5, 6), the answer only.
        SpannableStringBuilder builder = new SpannableStringBuilder("正确答案：");
        String rightAnswer = data.getRightAnswer();
        builder.append(rightAnswer);
        builder.setSpan(new ForegroundColorSpan(rightAnswerColor),
                builder.length() - rightAnswer.length(),
                builder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        answer.setText(builder);
    }

    /**
     * Rejects a null question, then hands the new fragment to addQuiz under its type tag.
     */
    public static void show(RBSingleTopicBase topicBase) {
        NullChecks.requireNonNull(topicBase, "RBSingleTopicBase arg is null!");
        SingleTopicFragment fragment = SingleTopicFragment.newInstance(topicBase);
        fragment.addQuiz(getFragmentTag(topicBase), "quiz");
    }

    public final void showFeedbackDialog() {
        SensorsTracker.trackQuiz("showFeedbackDialog", data.toJSON(true));
        // Builds star, score and correctness from the child content and the answer reply held in
        // the shared view model.
        AnswerInfo answerState = getAnswerState();
        QuizFeedBackDialogFragment.show(data.getType(), answerState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.single_topic_dialog_fragment;
    }

    @Override
    public void initView(View view) {
        topBar = view.findViewById(R.id.quiz_top_bar);

        timer = view.findViewById(R.id.sttb_timer);
        progress = view.findViewById(R.id.sttb_progress);

        submit = view.findViewById(R.id.stbb_submit);

        statistic = view.findViewById(R.id.stbb_quiz_statistic);

        answer = view.findViewById(R.id.stbb_right_answer);

        bottomBar = view.findViewById(R.id.quiz_bottom_bar);
        rightAnswerColor = getResources().getColor(R.color.rightAnswer);

        close = view.findViewById(R.id.quiz_close);
        close.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // The close button stays invisible until the answer is posted (paperFlag) or the
            // question is restored.
            QuizDialogHelper.showQuitDialog(this);
        });
        close.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadData(Bundle bundle) {
        super.loadData(bundle);
        // A saved-state bundle takes priority, so data and progress survive recreation; otherwise
        // the arguments from newInstance are used.
        if (bundle == null) {
            bundle = getArguments();
        }
        data = (RBSingleTopicBase) bundle.getSerializable("data");
        quizFragmentViewModel = ViewModelProviders.of(this).get(QuizFragmentViewModel.class);
        curProgress = bundle.getLong("progress");
        // AUDIO questions get no bottom bar or timer. Other types show the time limit, for example
        // 30 becomes "30s", plus an empty progress bar and a wired submit button, with the answer
        // and statistic hidden until the result view.
        if ("AUDIO".equals(data.getType())) {
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.INVISIBLE);

            timer.setVisibility(View.INVISIBLE);
            progress.setVisibility(View.INVISIBLE);
        } else {
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            timer.setText(data.getTime() + "s");
            progress.setProgress(0);
            submit.setVisibility(View.VISIBLE);
            submit.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                onClickSubmit(v);
            });
            answer.setVisibility(View.GONE);

            statistic.setVisibility(View.GONE);
        }

        ClassLessonInfo classLessonInfo = quizActivityViewModel.getClassLessonInfo();

        quizFragmentViewModel = ViewModelProviders.of(this).get(QuizFragmentViewModel.class);

        addChildFragmentContent();

        // Restore only when the saved pair is ("topic", this question's id).
        restore = quizActivityViewModel.getQuizInfo() != null
                && quizActivityViewModel.getQuizInfo().first.equals("topic")
                && quizActivityViewModel.getQuizInfo().second == data.getId();

        // A restored question goes straight to the finished view and marks the shared model as
        // submitted and posted. Clearing the quiz info keeps a later load from restoring again. No
        // observers are registered on this path, so these flags trigger nothing here.
        if (restore) {
            SensorsTracker.trackQuiz("restore_single_question", data.toJSON(true));
            Toast.makeText(getContext(), getString(R.string.toast_exercise_recover),
                    Toast.LENGTH_SHORT).show();
            onTimeOut(classLessonInfo);
            quizFragmentViewModel.setSubmitting(true);
            quizFragmentViewModel.setPaperFlag(true);
            quizActivityViewModel.setQuizInfo(null);
            close.setVisibility(View.VISIBLE);
        } else {
            SensorsTracker.trackQuiz("load_single_question", data.toJSON(true));
            startStateMachine(classLessonInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request/result code pair hides the loading indicator.
        if (requestCode == 0x312 && resultCode == 0x3c0) {
            hideLoading();
        }
    }

    /**
     * Making the button unclickable keeps a second tap from acting again; setting submitting
     * schedules the two-second switch to the result view in startStateMachine.
     */
    public void onClickSubmit(View view) {
        view.setClickable(false);
        quizFragmentViewModel.setSubmitting(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a live CHOICE_SINGLE question, submit is shown only when the child's type is 536.
        // The cast assumes the factory built a TopicFragmentSingleChoice for this type.
        if(!restore) {
            if (data.getType().equals("CHOICE_SINGLE")) {
                if (((TopicFragmentSingleChoice) childQuizFragmentContent).getType() != 536) {
                    submit.setVisibility(View.GONE);
                } else {
                    submit.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the keys that loadData reads first from a saved bundle.
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", data);
        // Progress is saved as a long, matching the getLong read in loadData.
        outState.putLong("progress", curProgress);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart curProgress: " + curProgress + ",\tlast progress: " + lastProgress);
        // onStart runs on every return to the foreground, so each start snapshots the progress and
        // starts a fresh timer subscription; restored questions get no timer.
        if (!restore) {
            lastProgress = curProgress;
            startTimer();
        }
    }

    private void startStateMachine(ClassLessonInfo lessonInfo) {
        Log.d(TAG, SingleTopicFragment.class.getName() + ".startStateMachine: ");
        // All three observers are bound to this fragment's lifecycle and react to state changed by
        // the child content, the timer or the submit button.
        quizFragmentViewModel.getProceedable().observe(this, proceedable -> {
            if (proceedable) {
                return;
            }
            SensorsTracker.trackQuiz("questionDisabled", data.toJSON(true));
            onDisabled();
            if (data.getType().equals("AUDIO")) {
                return;
            }
            postAnswer();
        });

        quizFragmentViewModel.getSubmitting().observe(this, submitting -> {
            if (submitting) {
                // The delay runs on the computation scheduler, and the result is moved back to the
                // main thread because onTimeOut changes views.
                Observable.timer(2, TimeUnit.SECONDS, Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindAutoDispose())
                        .subscribe(aLong -> {
                            SensorsTracker.trackQuiz("questionTimeOut", data.toJSON(true));
                            onTimeOut(lessonInfo);
                        });
            }
        });

        quizFragmentViewModel.getPaperFlag().observe(this, aBoolean -> {
            if (aBoolean) {
                SensorsTracker.trackQuiz("questionPostAnswer", data.toJSON(true));
                close.setVisibility(View.VISIBLE);
            }
        });
    }

    private void startTimer() {
        if ("AUDIO".equals(data.getType())) {
            return;
        }
        SensorsTracker.trackQuiz("startTimer", data.toJSON(true));
        // The period is time × 10 ms, so 100 ticks span exactly the time limit: time 30 ticks
        // every 300 ms, and 100 × 300 ms = 30 s.
        long time = data.getTime() * 10;
        Observable.interval(time, TimeUnit.MILLISECONDS, Schedulers.computation())
                .as(bindAutoDispose())
                .subscribe(new ProgressTimerObserver(this, time));
    }
}
