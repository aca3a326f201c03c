/*
 * Shows a red-packet prompt whose reward is drawn at random between the signal's limits when the
 * fragment is built. The amount and identity travel through the arguments and the saved state, so
 * recreation keeps the same amount instead of drawing again. The close button dismisses the
 * prompt. The open button dismisses it and shows QuizRedPackageOpenFragment with that amount and
 * identity. The star animation restarts on every resume and is cancelled on exit and destroy.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.special;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.view.BaseQuizFragment;

import unnamed.QuizDialogHelper;

public class QuizRedPackageFragment extends BaseQuizFragment {

    public static final String ID = "id";
    public static final String REWARD = "reward";
    public TextView timer1;
    public LottieAnimationView star;
    public Button close1;
    public RelativeLayout root1;
    public ImageView open;
    public int moneyCount;
    public String identity;

    @Override
    public int getDialogStyle() {
        return R.style.quiz_feedback_fullscreen;
    }

    @Override
    public boolean shouldOverrideSize() {
        return false;
    }

    public static QuizRedPackageFragment newInstance(ClassRoomSignals.SignalOpenRedPackage signal) {
        // The reward is floor(random*(max-min)+min) with min clamped to at least 0; for example,
        // limits 10 and 50 give a whole number from 10 to 49.
        int rewardMax = Math.min(Integer.MAX_VALUE, signal.getMaxLimit());
        int rewardMin = Math.max(0, signal.getMinLimit());
        int reward = (int) (Math.random() * (rewardMax - rewardMin) + rewardMin);
        final Bundle args = new Bundle();
        args.putInt(REWARD, reward);
        args.putString(ID, signal.getIdentity());
        final QuizRedPackageFragment fragment = new QuizRedPackageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static QuizRedPackageFragment show(ClassRoomSignals.SignalOpenRedPackage signal) {
        final QuizRedPackageFragment fragment = newInstance(signal);
        fragment.addQuiz(QuizRedPackageFragment.class.getName() + "_" + REWARD, "quiz");
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_red_package;
    }

    @Override
    public void initView(View root) {
        timer1 = root.findViewById(R.id.red_package_timer1);
        star = root.findViewById(R.id.red_package_star);
        close1 = root.findViewById(R.id.red_package_close1);
        root1 = root.findViewById(R.id.red_package_root1);
        open = root.findViewById(R.id.red_package_open_btn);
    }

    @Override
    public void loadData(Bundle getArguments) {
        super.loadData(getArguments);
        if (getArguments == null) {
            getArguments = getArguments();
        }
        moneyCount = getArguments.getInt(REWARD);
        identity = getArguments.getString(ID);
        timer1.setVisibility(View.INVISIBLE);
        close1.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            onExit();
        });
        // The prompt dismisses itself before opening the follow-up dialog, passing the amount
        // already drawn, so both dialogs never show at the same time.
        open.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            onExit();
            QuizRedPackageOpenFragment.show(moneyCount , identity);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (star != null && star.isAnimating()) {
            star.cancelAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (star != null) {
            star.playAnimation();
        }
    }


    private void onExit() {
        if (star != null && star.isAnimating()) {
            star.cancelAnimation();
        }
        QuizDialogHelper.dismiss(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null) {
            return;
        }
        outState.putInt(REWARD, moneyCount);
        outState.putString(ID, identity);
    }
}
