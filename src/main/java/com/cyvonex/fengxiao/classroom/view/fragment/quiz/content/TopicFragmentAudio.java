/*
 * Runs one voice question inside a quiz: it shows the prompt, records the learner through
 * AudioRecorder with the reference text, and reacts to the evaluation service's callbacks by
 * redrawing the record, replay, original-audio and star panels. The fragment is its own
 * EvaluateCallback and UploadCallback, so recorder events arrive here as onRecordStart,
 * onRecordStop, onResult, onError and the upload methods. It works in two modes, chosen by whether
 * the parent is a SingleTopicFragment. A single question starts recording as soon as data loads,
 * posts the answer after a result and then shows a feedback dialog. Inside a paper the learner
 * starts recording by tapping, and stars appear when the paper flag turns true. Shared state is
 * the last EvResult, the star value, the init toggle for the record button and the uploaded URL
 * used as a replay fallback.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.quiz.content;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.cyvonex.libraryeva.model.EvaluateParam;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.cyvonex.fengxiao.classroom.view.fragment.feedback.QuizFeedBackDialogFragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerInfo;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerState;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPAudioUrl;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPPaperAnswerAudio;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPSingleTopicAnswerAudio;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBPaperQuizAnswer;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicAnswer;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicAudio;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.SingleTopicFragment;
import com.cyvonex.libraryeva.EvaluateService;
import com.cyvonex.libraryeva.listener.EvaluateCallback;
import com.cyvonex.libraryeva.model.EvError;
import com.cyvonex.libraryeva.model.EvResult;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CountdownObserver;
import unnamed.AnswerPostObserver;
import unnamed.AppUtils;
import unnamed.SchedulerTransformer;
import unnamed.UploadUrlObserver;
import unnamed.MainHandler;
import unnamed.UploadCallback;
import unnamed.SensorsTracker;
import unnamed.AudioRecorder;
import unnamed.GsonHelper;
import unnamed.DimenUtils;
import unnamed.QuizAnswerUtils;
import unnamed.BaseSubscriber;

public class TopicFragmentAudio extends QuizFragmentContent implements EvaluateCallback, UploadCallback {

    /**
     * Log tag for every Log.d call in this fragment.
     */
    public static final String     TAG           = "TopicFragmentAudio";
    public               ImageView topicImg;
    public               TextView  topicText;
    public               TextView  topicOrder;
    public               ProgressBar progressBar;
    public               TextView    timerInner;

    /**
     * Star count shown to the user and reported by getUserAnswerHeads. It is -1 when there is no
     * valid score, 0 while recording, 4 once a non-negative result arrives, or the value parsed
     * from the server answer.
     */
    public int                                         star = -1;
    public ImageView                                   audioStar1;
    public ImageView                                   audioStar2;
    public ImageView                                   audioStar3;
    public LottieAnimationView                         recordProgress;
    public ImageView                                   recordButton;
    public TextView                                    recordHint;
    public TextView                                    audioReplayHint;
    public LottieAnimationView                         audioReplay;
    public LottieAnimationView                         audioOrigin;
    public TextView                                    audioOriginHint;
    public LinearLayout                                replayParent;
    public LinearLayout                                starParent;
    public LinearLayout                                originParent;
    public LinearLayout                                recordParent;
    public LinearLayout                                progressParent;
    public RelativeLayout                          audioParent;
    /**
     * Question model. It is set by newInstance and read again from arguments or saved state in
     * loadData, so it survives recreation.
     */
    public RBSingleTopicAudio   data;
    /**
     * Countdown subscription made in onRecordStart. It is disposed before a new recording starts
     * and when recording stops, so two timers never run at once.
     */
    public BaseSubscriber<Long> disposableObserver;
    /**
     * Last evaluation result. It is null until onResult or onError fills it, and replay and the
     * posted score both depend on it.
     */
    public EvResult result;
    /**
     * Toggle for the record button: false means the next tap starts recording, true means it stops
     * the recorder.
     */
    public boolean init = false;


    @Override
    public void onDestroyView() {
        // Lottie keeps animating after the view is gone unless cancelled, so the looping record
        // animation is stopped here.
        super.onDestroyView();
        if (recordProgress != null) {
            if (recordProgress.isAnimating())
                recordProgress.cancelAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared recorder when the fragment is destroyed, so a later question starts
        // from a fresh recorder.
        AudioRecorder.reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        // Recording stops when the fragment leaves the foreground. The recorder then reports
        // through onRecordStop and the usual result path.
        AudioRecorder.stop();
    }

    /**
     * Puts the model in both the field and the arguments bundle. The field is usable at once, and
     * the bundle lets loadData restore it after the system recreates the fragment. The paper flag
     * decides whether the fragment shows itself as a dialog.
     */
    public static TopicFragmentAudio newInstance(RBSingleTopicAudio data, boolean isPaperQuizContent) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        TopicFragmentAudio fragment = new TopicFragmentAudio();
        fragment.data = data;
        fragment.setArguments(bundle);
        fragment.setShowsDialog(isPaperQuizContent);
        return fragment;
    }


    @Override
    public void initView(View rootView) {
        topicImg = rootView.findViewById(R.id.topic_img);
        topicText = rootView.findViewById(R.id.topic_text);
        topicOrder = rootView.findViewById(R.id.topic_order);
        progressBar = rootView.findViewById(R.id.progress_inner);
        timerInner = rootView.findViewById(R.id.timer_inner);

        audioParent = rootView.findViewById(R.id.audio_content_container);
        progressParent = rootView.findViewById(R.id.audio_progress_container);
        starParent = rootView.findViewById(R.id.audio_star_parent);
        recordParent = rootView.findViewById(R.id.audio_record_parent);
        originParent = rootView.findViewById(R.id.audio_origin_left_parent);
        replayParent = rootView.findViewById(R.id.audio_replay_right_parent);

        recordButton = rootView.findViewById(R.id.topic_audio_record);
        recordProgress = rootView.findViewById(R.id.topic_audio_record_progress);
        recordHint = rootView.findViewById(R.id.topic_audio_record_hint);

        audioReplay = rootView.findViewById(R.id.topic_audio_replay);
        // Replay starts at frame 0 and original audio at its last frame (progress 1), which sets
        // how each idle icon looks before any playback.
        audioReplay.setProgress(0);
        audioReplayHint = rootView.findViewById(R.id.topic_audio_replay_hint);
        audioOrigin = rootView.findViewById(R.id.topic_audio_origin);
        audioOrigin.setProgress(1);
        audioOriginHint = rootView.findViewById(R.id.topic_audio_origin_hint);

        audioStar1 = rootView.findViewById(R.id.audio_star_1);
        audioStar2 = rootView.findViewById(R.id.audio_star_2);
        audioStar3 = rootView.findViewById(R.id.audio_star_3);

        // Every tap is logged with the current init value first. The first tap starts recording
        // only when the evaluation service reports status 0; any other status shows a "too fast"
        // toast and leaves init false. Later taps stop the recorder, and the recorder's callbacks
        // then reset the UI.
        recordButton.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            try {
                SensorsTracker.trackQuiz("click_record_btn", data.toJSON().put("init", init));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!init) {
                if (EvaluateService.getService().getStatus() != 0) {
                    Toast.makeText(getActivity(), "点击过快， 请稍后再试。", Toast.LENGTH_SHORT).show();
                    return;
                }
                startRecording();
                init = true;
            } else {
                AudioRecorder.stop();
            }
        });

        audioReplay.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            onReplay();
        });
        audioOrigin.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            playSource();
        });

        // Reset after the listeners are attached, so a fresh view always starts in the "tap to
        // record" state.
        init = false;
        SensorsTracker.trackQuiz("initView", data.toJSON());
    }

    private void startRecording() {
        // getIndex() < 0 is passed to data.toJSON in most tracking calls. The same test appears as
        // the negation of the "single" field in onError.
        SensorsTracker.trackAndroidLogObject("audio-start", false, data.toJSON(getIndex() < 0));
        // Clearing the old result stops replay and the posted score from using a previous attempt
        // while the new recording runs.
        result = null;
        Log.d(TAG, "startRecording: ");
        DimenUtils.setViewVisibility(progressParent, View.VISIBLE);
        DimenUtils.setViewVisibility(starParent, View.GONE);
        DimenUtils.setViewVisibility(originParent, View.GONE);
        DimenUtils.setViewVisibility(replayParent, View.GONE);
        DimenUtils.setViewVisibility(recordParent, View.VISIBLE);

        // Swaps the static record button for the looping Lottie progress. Tapping that animation
        // also stops the recorder, so the user can end a recording early.
        DimenUtils.setViewVisibility(recordButton, View.GONE);
        DimenUtils.setViewVisibility(recordProgress, View.VISIBLE);
        DimenUtils.setViewVisibility(originParent, View.GONE);
        DimenUtils.setViewVisibility(originParent, View.GONE);
        DimenUtils.setViewVisibility(originParent, View.GONE);
        recordButton.setImageResource(R.mipmap.topic_audio_record_enable);
        recordProgress.setAnimation("followUp.json");
        recordProgress.loop(true);
        recordProgress.playAnimation();
        recordProgress.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AudioRecorder.stop();
        });

        recordHint.setText(getString(R.string.stop_record));
        recordHint.setTextColor(getResources().getColor(R.color.blue));
        // Drops any countdown still running from an earlier attempt before a new one begins in
        // onRecordStart.
        if (disposableObserver != null && !disposableObserver.isDisposed()) {
            disposableObserver.dispose();
        }

        // The recording flag goes up before the recorder starts. onRecordStop, onResult and
        // onError each lower it again.
        quizActivityViewModel.getRecordingLiveData().setValue(true);
        // The reference text from the question feeds the evaluator, and this fragment is passed as
        // both the evaluation and the upload callback.
        AudioRecorder.start(new EvaluateParam(data.getRefText()), this, this);
        SensorsTracker.trackQuiz("start_recording", data.toJSON(getIndex() < 0));
    }

    private void playSource() {
        SensorsTracker.trackQuiz("play_origin", data.toJSON(getIndex() < 0));
        // Nothing happens without an original audio URL or while a playback animation already
        // runs, so repeated taps don't start overlapping players.
        if (TextUtils.isEmpty(data.getOriginAudio())) return;
        if (audioOrigin.isAnimating()) return;
        audioOrigin.loop(true);
        audioOrigin.playAnimation();

        try {
            // The animation loops until the completion callback turns looping off, so it stops
            // after its current cycle. If playback can't start, the icon goes back to its idle
            // last frame right away.
            boolean success = quizActivityViewModel.getQuizHelper().playRemoteAudio(getActivity(), data.getOriginAudio(), player1 -> audioOrigin.loop(false));
            if (!success) {
                audioOrigin.loop(false);
                audioOrigin.setProgress(1);
                audioOrigin.cancelAnimation();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void onReplay() {
        SensorsTracker.trackQuiz("replay", data.toJSON(getIndex() < 0));
        // Replay needs a finished evaluation. A second tap during playback is ignored while the
        // animation runs.
        if (result == null) return;
        if (audioReplay.isAnimating()) return;
        AppUtils.setLoading(getActivity(), true);
        audioReplay.setAnimation("rightPlay.json");
        audioReplay.loop(false);
        audioReplay.playAnimation();
        try {
            // The local recording file is used first when it exists as a regular file. Only when
            // it is missing does replay fall back to the uploaded URL from onUploadCompleted. With
            // neither, the animation plays once and nothing is heard.
            if (result.getRecordFile() != null && result.getRecordFile().exists()
                    && result.getRecordFile().isFile()) {
                // The completion callback is posted to the main handler because it touches views,
                // and the player may call back on another thread.
                boolean success = quizActivityViewModel.getQuizHelper().playLocalAudio(getActivity(), result.getRecordFile().getPath() , player1 -> MainHandler.getInstance().post(() -> {
                    audioReplay.setProgress(0);
                    audioReplay.cancelAnimation();
                }));
                if (!success) {
                    audioReplay.loop(false);
                }
            } else if (!TextUtils.isEmpty(uploadUrl)) {
                boolean success = quizActivityViewModel.getQuizHelper().playRemoteAudio(getActivity(), uploadUrl, player1 -> MainHandler.getInstance().post(() -> {
                    audioReplay.setProgress(0);
                    audioReplay.cancelAnimation();
                }));
                if (!success) {
                    audioReplay.loop(false);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);

        // After recreation the model comes from the saved state written by onSaveInstanceState; on
        // first creation it comes from the newInstance arguments.
        data = (RBSingleTopicAudio) (savedInstanceState == null ? getArguments() : savedInstanceState).getSerializable("data");
        topicOrder.setText(data.getOrder() + ".");
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            topicImg.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity()).load(data.getImageUrl());
            requestBuilder.apply(QuizAnswerUtils.defaultImageOptions());
            requestBuilder.into(topicImg);
        } else {
            topicImg.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getTitle())) {
            topicText.setVisibility(View.VISIBLE);
            // A blank title still gets the voice-question suffix, so the text view is visible in
            // both branches.
            topicText.setText(data.getTitle() + " (语音题)");
        } else {
            topicText.setVisibility(View.VISIBLE);
            topicText.setText(" (语音题)");
        }
        // The recorder is reset before anything starts. A failure is only reported to the crash
        // service, so the question still loads.
        try {
            AudioRecorder.reset();
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        AppUtils.setLoading(getActivity(), true);
        // When the paper has timed out, the error UI is shown at once through onError(null) and
        // the method returns. The paper-flag and answer-enabled observers are then never
        // registered for this load.
        if (quizFragmentViewModel.getPaperFlag().getValue() && quizFragmentViewModel.getTimeout().getValue() ) {
            onError(null);
            return;
        } else {
            // A single question records right away with init already true, so the next tap stops
            // it. A paper question waits in the idle "tap to record" layout.
            if (isSingleTopic()) {
                init = true;
                startRecording();
            } else {
                init = false;
                initPaperAudioUI();
            }
        }
        // Each time the paper flag becomes true, the answer for this question is fetched and
        // applied, which shows stars and locks recording.
        quizFragmentViewModel.getPaperFlag().observe(this, aBoolean -> {
            if (aBoolean) {
                onGetAnswer(getAnswer());
            }
        });

        // In a paper, turning answering off greys out and disables the record button. A single
        // question ignores this flag.
        quizFragmentViewModel.getAnswerEnabled().observe(this, aBoolean -> {
            if (!aBoolean && !isSingleTopic()) {
                recordButton.setImageResource(R.mipmap.topic_audio_record_disable);
                recordButton.setClickable(false);
                recordHint.setText(getString(R.string.click_to_record));
                recordHint.setTextColor(getResources().getColor(R.color.audio_gray));
            }
        });
        SensorsTracker.trackQuiz("loadData", data.toJSON(getIndex() < 0));
    }

    /**
     * Idle paper layout. Panels are INVISIBLE rather than GONE, so they keep their space and the
     * layout doesn't shift when they appear later.
     */
    private void initPaperAudioUI() {
        progressParent.setVisibility(View.INVISIBLE);
        starParent.setVisibility(View.GONE);
        originParent.setVisibility(View.INVISIBLE);
        replayParent.setVisibility(View.INVISIBLE);
        recordParent.setVisibility(View.VISIBLE);

        recordButton.setImageResource(R.mipmap.topic_audio_record_enable);
        recordButton.setVisibility(View.VISIBLE);

        recordProgress.setVisibility(View.GONE);
        recordHint.setText(getString(R.string.click_to_record));
        recordHint.setTextColor(getResources().getColor(R.color.blue));
    }

    /**
     * Mode test used throughout: a SingleTopicFragment parent means a single question, any other
     * parent means a paper.
     */
    private boolean isSingleTopic() {
        return  getParentFragment() instanceof SingleTopicFragment;
    }


    /**
     * A single question reads its answer straight from the view model. A paper answer is extracted
     * by this question's index, and only when the awards list is present; otherwise the result is
     * null.
     */
    private RBSingleTopicAnswer getAnswer() {
        if (isSingleTopic()) {
            return quizFragmentViewModel.getSingleTopicAnswer();
        } else {
            RBPaperQuizAnswer tmp = quizFragmentViewModel.getPaperQuizAnswer();
            if (tmp != null && tmp.getData() != null && tmp.getData().getAwardsList() != null) {
                return tmp.extractSingleTopicAnswer(getIndex());
            }
        }
        return null;
    }

    private void onGetAnswer(RBSingleTopicAnswer single) {
        if (single != null) {
            // The server star string is parsed as an int. A negative value or missing data gives
            // -1, and updateStar then draws all stars dim.
            if (single.getData() != null && Integer.parseInt(single.getData().getStar()) >= 0) {
                star = Integer.parseInt(single.getData().getStar());
            } else {
                star = -1;
            }

            updateStar(star);
        }
        originParent.setVisibility(View.VISIBLE);
        replayParent.setVisibility(View.VISIBLE);

        // Replay is disabled when there is no local recording, no answer data, or the answer's
        // isRight equals the DEFAULT answer state. star is reset to -1 after the stars are drawn,
        // so the screen keeps the server stars while getUserAnswerHeads reports nothing.
        if (result == null || result.getRecordFile() == null || !result.getRecordFile().exists()
                || single == null || single.getData() == null || single.getData().getIsRight().equalsIgnoreCase(String.valueOf(AnswerState.DEFAULT.getValue()))) {
            audioReplay.setImageResource(R.mipmap.topic_audio_replay_disable);
            audioReplay.setClickable(false);
            audioReplayHint.setTextColor(getResources().getColor(R.color.audio_gray));
            star = -1;
        }

        // A single question locks recording and opens the feedback dialog. A paper question stops
        // the progress animation, shows the disabled record button and clears init, so it can't be
        // recorded again.
        if (isSingleTopic()) {
            recordButton.setClickable(false);
            showFeedbackDialog();
        } else {
            init = false;
            recordProgress.loop(false);

            if (recordProgress.isAnimating()) {
                recordProgress.cancelAnimation();
            }
            recordProgress.setClickable(false);
            DimenUtils.setViewVisibility(recordProgress, View.GONE);
            DimenUtils.setViewVisibility(recordButton, View.VISIBLE);

            recordButton.setImageResource(R.mipmap.topic_audio_record_disable);
            recordHint.setText(getString(R.string.click_to_record));
            recordHint.setTextColor(getResources().getColor(R.color.audio_gray));
            recordButton.setClickable(false);
        }
    }

    @Override
    public RBSingleTopicBase getData() {
        return data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_audio_base;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The model is saved under the same "data" key that loadData reads back.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putSerializable("data", data);
        }
    }

    /**
     * Stops recording when time runs out. The result then comes through the recorder's callbacks
     * like a manual stop.
     */
    public final void onTimeOut() {
        SensorsTracker.trackQuiz("time_out", data.toJSON(getIndex() < 0));
        Log.d(TAG, "onTimeOut: ");
        AudioRecorder.stop();
    }

    @Override
    public Object getAnswerPostBody() {
        // Takes the parent's paper answer body and adds the score as an int out of 100. The score
        // is truncated, so 86.7 becomes 86, and it is 0 when there is no result.
        RPPaperAnswerAudio body = (RPPaperAnswerAudio) super.getAnswerPostBody();
        body.setAccuracyReferenceScore(result == null ? 0 : (int) result.getScore());
        body.setAccuracyReferenceTotalScore(100);
        return body;
    }

    /**
     * Body for posting a single answer: one attempt, lesson ids from the class info, and question
     * id, score, type and order from the model. The order must be a decimal integer string, or
     * Integer.parseInt throws.
     */
    private RPSingleTopicAnswerAudio getAudioAnswerPostBody() {
        RPSingleTopicAnswerAudio body = new RPSingleTopicAnswerAudio();
        body.setAnswerCount(1);
        body.setClassroomId(getClassLessonInfo().getClassroomId());
        body.setSmallClassroomId(getClassLessonInfo().getSmallClassId());
        body.setLessonId(getClassLessonInfo().getLessonId());
        body.setQuestionId(getData().getId());
        body.setRightAwardsCount(getData().getScore());
        body.setQuestionKind(getData().getType());
        body.setSequence(Integer.parseInt(getData().getOrder()));
        body.setIsRight(getIsAllRight().getValue());
        body.setAccuracyReferenceScore(result == null ? 0 : (int) result.getScore());
        body.setAccuracyReferenceTotalScore(100);
        return body;
    }


    /**
     * UI after the recorder stops: the progress animation is hidden and its click handler removed.
     * A single question stays locked, while a paper question gets an enabled button again and init
     * goes back to false for another attempt.
     */
    private void onComplete() {
        Log.d(TAG, "onComplete: ");

        progressParent.setVisibility(View.GONE);
        starParent.setVisibility(View.GONE);

        originParent.setVisibility(View.GONE);
        replayParent.setVisibility(View.VISIBLE);

        recordParent.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.VISIBLE);

        recordProgress.loop(false);
        recordProgress.setOnClickListener(null);
        recordProgress.setClickable(false);
        recordProgress.setVisibility(View.GONE);
        if (isSingleTopic()) {
            recordButton.setImageResource(R.mipmap.topic_audio_record_disable);
            recordButton.setClickable(false);
            recordHint.setText(getString(R.string.click_to_record));
            recordHint.setTextColor(getResources().getColor(R.color.audio_gray));
        } else {
            recordButton.setImageResource(R.mipmap.topic_audio_record_enable);
            recordHint.setText(getString(R.string.click_to_record));
            recordHint.setTextColor(getResources().getColor(R.color.blue));
            init = false;
        }
    }

    @Override
    public void onRecordStart() {
        Log.d(TAG, "onRecordStart: ");
        // star becomes 0 while recording, so an unfinished attempt reports "0" rather than
        // nothing.
        result = null;
        star = 0;
        progressBar.setProgress(100);
        timerInner.setText(data.getTime() + "s");
        // The tick period is one hundredth of the time limit in milliseconds. For a 30 s question
        // it is 300 ms, and 100 ticks, matching the progress bar's starting 100, add up to the
        // full 30 s.
        long total = data.getTime() * 10;
        // Ticks are produced on the io scheduler and observed on the main thread. bindAutoDispose
        // ties the subscription to the fragment's lifecycle.
        ObservableSubscribeProxy<Long> observable = Observable.interval(total, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(bindAutoDispose());
        CountdownObserver subscriber = new CountdownObserver(this, total);
        observable.subscribe(subscriber);
        disposableObserver = subscriber;
    }

    @Override
    public void onVolume(float volume) {
        Log.d(TAG, "onVolume: " + volume);
    }

    @Override
    public void onRecordStop() {
        Log.d(TAG, "onRecordStop: ");
        SensorsTracker.trackQuiz("stop_recording", data.toJSON(getIndex() < 0));
        // The countdown is stopped first so no more ticks arrive after recording ends, then the
        // recording flag is lowered and the UI reset.
        if (disposableObserver != null && !disposableObserver.isDisposed()) {
            disposableObserver.dispose();
        }
        quizActivityViewModel.getRecordingLiveData().setValue(false);
        onComplete();
    }

    /**
     * Maps a score to three star icons: 1 and 2 light that many, 3 or more light all three, and 0
     * or a negative value lights none. For example, the 4 set by onResult shows three lit stars.
     */
    private void updateStar(int star) {
        starParent.setVisibility(View.VISIBLE);
        if (star == 1) {
            audioStar1.setImageResource(R.mipmap.topic_audio_star_light);
            audioStar2.setImageResource(R.mipmap.topic_audio_star_dim);
            audioStar3.setImageResource(R.mipmap.topic_audio_star_dim);
        } else if (star == 2) {
            audioStar1.setImageResource(R.mipmap.topic_audio_star_light);
            audioStar2.setImageResource(R.mipmap.topic_audio_star_light);
            audioStar3.setImageResource(R.mipmap.topic_audio_star_dim);
        } else if (star >= 3) {
            audioStar1.setImageResource(R.mipmap.topic_audio_star_light);
            audioStar2.setImageResource(R.mipmap.topic_audio_star_light);
            audioStar3.setImageResource(R.mipmap.topic_audio_star_light);
        } else {
            audioStar1.setImageResource(R.mipmap.topic_audio_star_dim);
            audioStar2.setImageResource(R.mipmap.topic_audio_star_dim);
            audioStar3.setImageResource(R.mipmap.topic_audio_star_dim);
        }

    }

    @Override
    public List<String> getRightAnswerHeads() {
        // Always a list with one fixed entry, whatever the recording was.
        List<String> rightAnswerHead = new ArrayList<>(1);
        rightAnswerHead.add(new String("1234"));
        return rightAnswerHead;
    }

    @Override
    public List<String> getUserAnswerHeads() {
        // Holds the star value as text only when it is between 0 and 4. The -1 "no score" value
        // gives an empty list.
        List<String> userAnswerHead = new ArrayList<>(1);
        if (star >= 0 && star <= 4) {
            userAnswerHead.add(String.valueOf(star));
        }
        return userAnswerHead;
    }

    @Override
    public void onError(EvError error) {
        Log.d(TAG, "onError: ");

        // Callbacks can arrive after the fragment is detached. Returning early avoids getString
        // and getResources calls that need an attached fragment.
        if(!isAdded()){
            return;
        }

        // Tracking problems, such as a JSON error, are reported to the crash service but never
        // stop the error handling below.
        try{
            SensorsTracker.trackQuiz("onError", data.toJSON(getIndex()<0)
                    .put("error", error==null? "" : error.getMessage())
                    .put("error_code", error==null? -1 :error.getCode()));
            SensorsTracker.trackAndroidLogObject("audio-evaluate-error", true,
                    new JSONObject()
                            .put("quiz_type", getData().getType())
                            .put("single", getIndex() >= 0)
                            .put("quiz_id", getData().getId())
                            .put("error", error != null ? error.getMessage() : "")
                            .put("error_code", error != null ? error.getCode() : -1));
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        quizActivityViewModel.getRecordingLiveData().setValue(false);

        // A null error means the paper has already timed out, so the controls are locked with no
        // score. A real evaluation error is turned into a result worth 70 with no recording file,
        // so replay stays hidden and the normal result path still runs.
        if (error == null ) {
            showErrorUI();
        } else {
            result = new EvResult();
            result.setScore(70);
            result.setRecordFile(null);
            // 延时 2 秒后以默认 70 分回调结果
            Completable.complete().delay(2, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindAutoDispose())
                    .subscribe(() -> onResult(result));

        }
    }

    /**
     * Final locked layout: stars and both audio panels show, but recording and replay are greyed
     * out and their click listeners removed, so taps can't restart anything.
     */
    private void showErrorUI() {
        progressParent.setVisibility(View.GONE);
        starParent.setVisibility(View.VISIBLE);

        originParent.setVisibility(View.VISIBLE);
        replayParent.setVisibility(View.VISIBLE);

        recordParent.setVisibility(View.VISIBLE);
        recordButton.setImageResource(R.mipmap.topic_audio_record_disable);
        recordButton.setVisibility(View.VISIBLE);

        recordProgress.setVisibility(View.GONE);
        recordHint.setText(getString(R.string.click_to_record));
        recordHint.setTextColor(getResources().getColor(R.color.audio_gray));
        recordButton.setOnClickListener(null);
        recordButton.setClickable(false);

        audioReplay.setImageResource(R.mipmap.topic_audio_replay_disable);
        audioReplayHint.setTextColor(getResources().getColor(R.color.audio_gray));
        audioReplay.setClickable(false);
        audioReplay.setOnClickListener(null);
    }

    @Override
    public void onResult(EvResult result) {
        if(!isAdded()){return;}
        SensorsTracker.trackAndroidLog("audio-stop", true, GsonHelper.getGson().toJson(result));
        SensorsTracker.trackQuiz("on_result", data.toJSON(getIndex() < 0));
        Log.d(TAG, "onResult: " + (result == null ? "" : GsonHelper.getGson().toJson(result)));
        // The result is stored before the UI is rebuilt, so replay and getAnswerPostBody use the
        // new score. With the delayed onError result this is the same object being reassigned.
        this.result = result;
        quizActivityViewModel.getRecordingLiveData().setValue(false);

        // Any non-negative score sets star to 4, whatever its value. Score 0 and score 100 both
        // give 4, which getUserAnswerHeads then reports.
        if(result!=null && result.getScore() >=0){
            star = 4 ;
        }

        progressParent.setVisibility(View.GONE);
        starParent.setVisibility(View.GONE);

        originParent.setVisibility(View.GONE);
        replayParent.setVisibility(View.VISIBLE);

        recordParent.setVisibility(View.VISIBLE);

        // Looping is turned off before cancelling, so the record animation ends where it was
        // cancelled.
        if (recordProgress.isAnimating()) {
            recordProgress.loop(false);
            recordProgress.cancelAnimation();
        }
        recordProgress.setVisibility(View.GONE);
        // After a result, a single question locks recording for good. A paper question re-enables
        // the button with init false, so the learner can record again and replace the result.
        if (isSingleTopic()) {
            recordButton.setImageResource(R.mipmap.topic_audio_record_disable);
            recordHint.setText(getString(R.string.click_to_record));
            recordHint.setTextColor(getResources().getColor(R.color.audio_gray));
            recordButton.setOnClickListener(null);
            recordButton.setClickable(false);
        } else {
            recordButton.setImageResource(R.mipmap.topic_audio_record_enable);
            recordHint.setText(getString(R.string.click_to_record));
            recordHint.setTextColor(getResources().getColor(R.color.blue));
            init = false;
            recordButton.setClickable(true);
        }
        // Without a recording file on disk the replay panel turns INVISIBLE. This always applies
        // to the fallback result from onError, which has no file.
        if (result.getRecordFile() == null || !result.getRecordFile().exists()) {
            replayParent.setVisibility(View.INVISIBLE);
        }

        Log.d(TAG, "onResult: " + result.getScore());
        // Only a single question posts here. A paper question's score is read later through
        // getAnswerPostBody.
        if (isSingleTopic()) {
            postAnswer();
        }
    }

    private void showFeedbackDialog() {
        SensorsTracker.trackQuiz("show_feedback_dialog", data.toJSON(getIndex() < 0));
        AnswerInfo answerInfo = answerInfo();
        // The dialog gets the question type and the answer info, and this fragment's parent is set
        // as the target with request code 786.
        QuizFeedBackDialogFragment.show(data.getType(), answerInfo).setTargetFragment(getParentFragment(), 786);
    }

    private void postAnswer() {
        SensorsTracker.trackQuiz("post_answer", data.toJSON(getIndex() < 0));
        SensorsTracker.trackAndroidLogObject("sumit-question", false, data.toJSON(getIndex() < 0));
        RPSingleTopicAnswerAudio postBody = getAudioAnswerPostBody();
        // The submit call runs through the shared scheduler transformer and is bound to the
        // lifecycle. AnswerPostObserver gets this fragment for both of its arguments.
        quizFragmentViewModel.getQuizService().submitAnswer(postBody)
                .compose(SchedulerTransformer.applySchedulers())
                .as(bindAutoDispose())
                .subscribe(new AnswerPostObserver(this, this));
    }

    /**
     * Last valid upload URL, used as onReplay's fallback when the local recording is gone. It is
     * volatile because the upload callback may run on a different thread than replay.
     */
    public volatile String uploadUrl = "";
    @Override
    public void onUploadCompleted(String url) {
        try {
            SensorsTracker.trackQuiz("on_upload_completed", data.toJSON(getIndex() < 0)
                    .put("url", url == null ? "" : url));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "onUploadCompleted: ");
        // Empty URLs and strings that don't match the platform's web-URL pattern are dropped, so
        // neither uploadUrl nor the server sees them.
        if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
            return;
        }

        uploadUrl = url;
        // The server request carries the lesson ids twice: once on the request and again on its
        // one AUDIO attachment, which adds this question's id and the trimmed URL. The small-class
        // id is sent as a string in both places.
        RPAudioUrl postUrl = new RPAudioUrl();
        ClassLessonInfo info = quizActivityViewModel.getClassLessonInfo();
        postUrl.setCid(info.getClassroomId());
        postUrl.setLid(info.getLessonId());
        postUrl.setScId(String.valueOf(info.getSmallClassId()));
        postUrl.setAttachmentList(new LinkedList<>());

        RPAudioUrl.AttachmentListBean attachmentListBean = new RPAudioUrl.AttachmentListBean();
        attachmentListBean.setCid(info.getClassroomId());
        attachmentListBean.setScId(String.valueOf(info.getSmallClassId()));
        attachmentListBean.setQid(String.valueOf(data.getId()));
        attachmentListBean.setLid(info.getLessonId());
        attachmentListBean.setAttType("AUDIO");
        attachmentListBean.setAttURL(url.trim());

        postUrl.getAttachmentList().add(attachmentListBean);
        // The URL is posted with the same scheduler and lifecycle binding as the answer, and
        // UploadUrlObserver receives the untrimmed URL.
        quizFragmentViewModel.getQuizService().postAudioUrl(postUrl)
                .compose(SchedulerTransformer.applySchedulers())
                .as(bindAutoDispose())
                .subscribe(new UploadUrlObserver(this, url));
    }

    public volatile int retryCount = 0;

    @Override
    public void onUploadFailed() {
        Log.d(TAG, "onUploadFailed: ");
        SensorsTracker.trackQuiz("on_upload_failed", data.toJSON(getIndex() < 0));
    }
}
