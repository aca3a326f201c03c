/*
 * Shows a full-screen quiz dialog that reveals a coin reward, plays a Lottie animation and a voice
 * prompt, runs a one-second tick stream and posts the reward to the server. newInstance packs the
 * reward and identity into the arguments, and show also registers the dialog through addQuiz under
 * a tag built from the identity. loadData reads both values back, preferring saved state over the
 * arguments, then renders the amount and wires the close button to onExit. onResume starts the
 * animation and the timer and sends the reward on the first resume only. onSaveInstanceState
 * writes the two values back under the keys loadData reads.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.special;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPRedPackage;
import com.cyvonex.fengxiao.classroom.view.BaseQuizFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;

import unnamed.ApiClient;
import unnamed.CountdownSubscriber;
import unnamed.DimenUtils;
import unnamed.PostAnswerService;
import unnamed.QuizDialogHelper;
import unnamed.RedPackageSubmitSubscriber;
import unnamed.SchedulerTransformer;
import unnamed.VoicePrompter;

public class QuizRedPackageOpenFragment extends BaseQuizFragment {

    public static final String TAG = "QRPOF";
    public static final String REWARD = "reward";
    public static final String ID = "id";
    public static final String TIMER_FORMAT = "即将关闭 %d秒";
    public static final String SUFFIX = "枚";
    public static final String STUDENT_CARE_TOAST = "小朋友别着急～老师稍后还会发放更多蜂币哦～";
    public TextView money;
    public TextView timer1;
    public LottieAnimationView moon;
    public Button close1;
    public int moneyCount;
    public String identity;
    /**
     * Set by the first submission in onResume so later resumes skip the network call.
     */
    private boolean submitted;

    /**
     * The literal keys equal REWARD and ID, which loadData uses to read them, so the two must stay
     * equal.
     */
    public static QuizRedPackageOpenFragment newInstance(int reward, String identity) {
        Bundle args = new Bundle();
        args.putInt("reward", reward);
        args.putString("id", identity);
        QuizRedPackageOpenFragment fragment = new QuizRedPackageOpenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared by the close button; the animation is stopped before the dialog is dismissed.
     */
    public final void onExit() {
        if (moon != null && moon.isAnimating()) {
            moon.cancelAnimation();
        }
        QuizDialogHelper.dismiss(this);
    }

    public static QuizRedPackageOpenFragment show(int reward, String identity) {
        QuizRedPackageOpenFragment fragment = QuizRedPackageOpenFragment.newInstance(reward, identity);
        // The tag ends in the identity, so red packages with different identities get distinct
        // tags.
        fragment.addQuiz(QuizRedPackageOpenFragment.class.getName() + "_" + identity,"quiz");
        return fragment;
    }

    @Override
    public int getDialogStyle() {
        return R.style.quiz_feedback_fullscreen;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_red_package_open;
    }

    @Override
    public void initView(View mContentView) {

        timer1 = mContentView.findViewById(R.id.red_package_timer2);
        moon = mContentView.findViewById(R.id.red_package_moon);
        close1 = mContentView.findViewById(R.id.red_package_close2);
        money = mContentView.findViewById(R.id.red_package_open_money);

    }

    @Override
    public boolean shouldOverrideSize() {
        return false;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);

        // After recreation the values saved by onSaveInstanceState win; on first creation only the
        // arguments exist.
        Bundle bundle = savedInstanceState;
        if (bundle == null)
            bundle = getArguments();

        // getInt yields 0 when the key is absent, which renders as zero coins.
        moneyCount = bundle.getInt(REWARD);
        identity = bundle.getString(ID);

        // A negative reward is shown as 0. For a reward of 5, the text is "5" plus SUFFIX, and the
        // span sizes only the last character, the one-character suffix, at 13sp.
        SpannableStringBuilder builder = new SpannableStringBuilder(Math.max(0, moneyCount) + SUFFIX);
        builder.setSpan(new AbsoluteSizeSpan(DimenUtils.spToPx(13)), builder.length() - 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        money.setText(builder);

        // The click is reported to the analytics helper before the dialog closes.
        close1.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            onExit();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animation again for the case where the dialog is destroyed without going
        // through onExit.
        if (moon != null && moon.isAnimating()) {
            moon.cancelAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (moon != null)
            moon.playAnimation();
        // The tick stream is started on every resume, before the identity check, so it runs even
        // when nothing is submitted.
        startTimer();

        // With no identity there is nothing to claim, and the return also skips the voice prompt.
        if (TextUtils.isEmpty(identity))
            return;

        // Clamped so the worth sent to the server matches the non-negative amount on screen.
        moneyCount = Math.max(0, moneyCount);

        RPRedPackage post = new RPRedPackage();
        post.setLessonId(quizActivityViewModel.getClassLessonInfo().getLessonId());
        post.setFromMark("classroom");
        post.setWorth(String.valueOf(moneyCount));
        post.setGiftInfo(RPRedPackage.newGiftInfo(identity));
        // Runs on the first resume only, so returning to the dialog does not submit the reward
        // again; the subscription is disposed when the fragment is destroyed, so a pause does not
        // drop the reply.
        if (!submitted) {
            submitted = true;
            ApiClient.getRetrofit().create(PostAnswerService.class).submit(post)
                    .compose(SchedulerTransformer.applySchedulers())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new RedPackageSubmitSubscriber(this));
        }

        // Plays on every resume that has an identity, not only on the first.
        VoicePrompter.playVoicePrompt(getContext(), 13);
    }

    private void startTimer() {
        // Emits 0, 1, 2 and so on, one per second on the io scheduler, with the first tick after
        // one second; CountdownSubscriber receives each tick.
        Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .as(this.bindAutoDispose())
                .subscribe( new CountdownSubscriber(this));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Writes the values under the same keys loadData reads, so a recreated dialog shows
            // the same reward.
            outState.putInt(REWARD, moneyCount);
            outState.putString(ID, identity);
        }
    }
}
