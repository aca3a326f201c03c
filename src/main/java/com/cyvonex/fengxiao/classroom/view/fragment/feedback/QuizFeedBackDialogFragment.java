/*
 * Shows a full-screen feedback dialog after a quiz answer. It picks a layout from the question
 * type and from the answer's result or star count, fills whichever reward and stat views that
 * layout contains, and plays a matching voice prompt. Callers use show, which builds the instance
 * through newInstance and registers it with addQuiz under a tag derived from the type. On resume,
 * a three-second main-thread timer dismisses the dialog. When its view is destroyed, any target
 * fragment receives onActivityResult with RESULT_CODE and no data.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.feedback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerInfo;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerState;
import com.cyvonex.fengxiao.classroom.view.BaseQuizFragment;

import java.util.concurrent.TimeUnit;

import unnamed.NullChecks;
import unnamed.QuizDialogHelper;
import unnamed.VoicePrompter;

//答题反馈
public class QuizFeedBackDialogFragment extends BaseQuizFragment {

    public static final int REQUEST_CODE = 0x312;
    /**
     * Result code that onDestroyView passes to the target fragment.
     */
    public static final int RESULT_CODE = 0x3c0;

    /**
     * Question type key. It selects the layout in getLayoutId and the voice prompt in onResume. A
     * null or empty value gives the no-answer layout.
     */
    public String type;
    public AnswerInfo answerInfo;

    // 正确答案数目
    public TextView rightAnswer;
    // 错误答案数目
    public TextView wrongAnswer;
    // 未作答数目
    public TextView defaultAnswer;
    // 当前正确率
    public TextView score;
    /**
     * Not every layout has these views, so they can stay null after initView and loadData skips
     * them.
     */
    public TextView exp;
    public TextView money;

    /**
     * For type "AUDIO" this gives the class's fully qualified name followed by "_AUDIO", so each
     * type gets its own tag.
     */
    public static String getFragmentTag(String tag) {
        return QuizFeedBackDialogFragment.class.getName() + "_" + tag;
    }

    /**
     * Type and answer go both into the arguments, which loadData reads back, and straight into the
     * fields, so getLayoutId can use them without unpacking the bundle.
     */
    public static QuizFeedBackDialogFragment newInstance(@NonNull String type,
                                                         @NonNull AnswerInfo answerInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("data", answerInfo);
        QuizFeedBackDialogFragment instance = new QuizFeedBackDialogFragment();
        instance.setArguments(bundle);
        instance.setType(type);
        instance.setAnswerInfo(answerInfo);
        return instance;
    }

    public static QuizFeedBackDialogFragment show(@NonNull String type,
                                                  @NonNull AnswerInfo answerInfo) {
        QuizFeedBackDialogFragment dialog = newInstance(type, answerInfo);
        // Registers the dialog under the per-type tag together with the "feedback" label.
        dialog.addQuiz(getFragmentTag(type), "feedback");
        return dialog;
    }

    @Override
    public int getDialogStyle() {
        return R.style.quiz_feedback_fullscreen;
    }

    @Override
    public int getLayoutId() {
        // A null or empty type returns here before answerInfo is read.
        if (type == null || type.isEmpty()) {
            return R.layout.feedback_no_answer;
        } else {
            switch (type) {
                case "CHOICE_SINGLE":
                case "CHOICE_MULTI":
                case "READ":
                case "DRAG":
                    // For these types isRight alone decides the layout. DEFAULT and any other
                    // value both get the no-answer layout.
                    if (answerInfo.isRight == AnswerState.RIGHT) {
                        return R.layout.feedback_single_right;
                    } else if (answerInfo.isRight == AnswerState.WRONG) {
                        return R.layout.feedback_single_wrong;
                    } else if (answerInfo.isRight == AnswerState.DEFAULT) {
                        return R.layout.feedback_no_answer;
                    } else {
                        return R.layout.feedback_no_answer;
                    }
                case "AUDIO":
                    // For example, star 2 gives the two-star layout and star 0 gives the
                    // wrong-answer layout. Anything outside 0 to 3 gives the no-answer layout.
                    if (answerInfo.star == 1) {
                        return R.layout.feedback_audio_1_star;
                    } else if (answerInfo.star == 2) {
                        return R.layout.feedback_audio_2_star;
                    } else if (answerInfo.star == 3) {
                        return R.layout.feedback_audio_3_star;
                    } else if (answerInfo.star == 0) {
                        return R.layout.feedback_single_wrong;
                    } else {
                        return R.layout.feedback_no_answer;
                    }
                case "LEARNING_OUT_TEST":
                    return R.layout.feedback_paper_otest;
                case "LEARNING_IN_TEST":
                    return R.layout.feedback_paper_itest;
                case "READING_ALOUD":
                    return R.layout.feedback_follow_reading;
                // Unknown types fall out of the switch and reach the final return of 0.
                default:
            }
        }
        return 0;
    }

    @Override
    public boolean shouldOverrideSize() {
        return false;
    }

    @Override
    public void initView(View container) {
        // The layouts differ, so findViewById returns null for ids the inflated layout lacks.
        // loadData null-checks each of these views.
        exp = container.findViewById(R.id.feedback_exp);
        money = container.findViewById(R.id.feedback_dollar);
        rightAnswer = container.findViewById(R.id.feedback_stats_right);
        wrongAnswer = container.findViewById(R.id.feedback_stats_wrong);
        defaultAnswer = container.findViewById(R.id.feedback_stats_default);
        score = container.findViewById(R.id.feedback_stats_score);
    }

    @Override
    public void loadData(@Nullable Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // On first creation there is no saved state, so the bundle from newInstance is used. After
        // recreation the saved bundle replaces it and overwrites both fields.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        type = savedInstanceState.getString("type");
        answerInfo = (AnswerInfo) savedInstanceState.getSerializable("data");
        // Fails before any view is filled if the bundle held no answer.
        NullChecks.requireNonNull(answerInfo, "answerInfo is null!");

        if (exp != null) {
            exp.setText("蜂币+" + answerInfo.money);
        }
        if (money != null) {
            money.setText("学习经验值+" + answerInfo.exp);
        }
        if (rightAnswer != null) {
            // Indexes 0, 1 and 2 hold the right, wrong and unanswered counts. The array therefore
            // needs three entries whenever these views exist.
            rightAnswer.setText(String.valueOf(answerInfo.statistic[0]));
        }
        if (wrongAnswer != null) {
            wrongAnswer.setText(String.valueOf(answerInfo.statistic[1]));
        }
        if (defaultAnswer != null) {
            defaultAnswer.setText(String.valueOf(answerInfo.statistic[2]));
        }
        // Score is shown as given text, and only when present.
        if (score != null && answerInfo.score != null) {
            score.setText(answerInfo.score);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only notifies when a target fragment was set; the request code is the one that target
        // registered.
        if (getTargetFragment() != null) getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_CODE, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // dismiss automatically after three seconds
        Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .as(bindAutoDispose())
                .subscribe(timer -> QuizDialogHelper.dismiss(QuizFeedBackDialogFragment.this));
        // Mirrors the layout choice in getLayoutId. For AUDIO, star 0 gets the same prompt as an
        // unanswered quiz, although its layout is the wrong-answer one.
        switch (type) {
            case "CHOICE_SINGLE":
            case "CHOICE_MULTI":
            case "READ":
            case "DRAG":
                if (answerInfo.isRight == AnswerState.RIGHT) {
                    VoicePrompter.playVoicePrompt(getContext(), 3);
                } else if (answerInfo.isRight == AnswerState.WRONG) {
                    VoicePrompter.playVoicePrompt(getContext(), 6);
                } else if (answerInfo.isRight == AnswerState.DEFAULT) {
                    VoicePrompter.playVoicePrompt(getContext(), 7);
                } else {
                    VoicePrompter.playVoicePrompt(getContext(), 7);
                }
                break;
            case "AUDIO":
                if (answerInfo.star == 1){
                    VoicePrompter.playVoicePrompt(getContext(), 2);
                } else if (answerInfo.star == 2) {
                    VoicePrompter.playVoicePrompt(getContext(), 5);
                } else if (answerInfo.star == 3) {
                    VoicePrompter.playVoicePrompt(getContext(), 3);
                } else VoicePrompter.playVoicePrompt(getContext(), 7);

                break;
            case "LEARNING_OUT_TEST":
                // Both test types share one prompt even though their layouts differ.
                VoicePrompter.playVoicePrompt(getContext(), 4);
                break;
            case "LEARNING_IN_TEST":
                VoicePrompter.playVoicePrompt(getContext(), 4);
                break;
            case "READING_ALOUD":
                VoicePrompter.playVoicePrompt(getContext(), 14);
                break;
            default:
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the type is written here, and an empty type is not saved at all.
        if (!TextUtils.isEmpty(type)) {
            outState.putString("type", type);
        }
    }

    /**
     * Called by newInstance so getLayoutId sees the values before loadData runs its bundle lookup.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setAnswerInfo(AnswerInfo answerInfo) {
        this.answerInfo = answerInfo;
    }
}
