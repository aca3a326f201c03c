/*
 * Abstract base for the content fragment inside SingleTopicFragment. getUserAnswerHeads and
 * getRightAnswerHeads supply the user's chosen heads and the right ones, and getData supplies the
 * question. From these the class derives per-item answer states, an overall RIGHT/WRONG/DEFAULT
 * verdict, an AnswerInfo for the feedback dialog, and the request body for submission. Its
 * QuizFragmentViewModel is the one scoped to the parent fragment, the same instance
 * SingleTopicFragment creates, so both share submit and paper state. Lesson and classroom ids come
 * from the QuizActivityViewModel of the current component's activity.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.quiz.content;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerInfo;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerState;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPPaperAnswerAudio;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPSingleTopicAnswer;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPSingleTopicAnswerBase;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPSingleTopicAnswerRead;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicAnswer;
import com.cyvonex.fengxiao.classroom.model.ui.QuizActivityViewModel;
import com.cyvonex.fengxiao.classroom.model.ui.QuizFragmentViewModel;
import com.cyvonex.fengxiao.classroom.view.BaseQuizFragment;

import java.util.Collections;
import java.util.List;

import unnamed.AnswerProvider;
import unnamed.AppContext;
import unnamed.GsonHelper;
import unnamed.NullChecks;
import unnamed.QuizAnswerUtils;

/**
 * Content fragment for quiz
 */

public abstract class QuizFragmentContent extends BaseQuizFragment implements AnswerProvider {

    /**
     * Refreshed from the parent's view model store on every getQuizFragmentViewModel call.
     */
    public QuizFragmentViewModel quizFragmentViewModel;
    /**
     * Stays -1 until setIndex is called.
     */
    public int index = -1;

    // Whether the answer has already been posted; false when there is no parent fragment.
    private boolean answerPosted() {
        return getQuizFragmentViewModel() == null ? false : getQuizFragmentViewModel().getPaperFlag().getValue();
    }

    @Override
    public void loadData(Bundle bundle) {
        super.loadData(bundle);
        // Requires this fragment to be attached as a child, since the view model is taken from the
        // parent's store.
        quizFragmentViewModel = ViewModelProviders.of(getParentFragment()).get(QuizFragmentViewModel.class);
    }

    /**
     * get the fragment's Identifier;
     *
     * @return a int data that identify the fragment's identity
     */
    public int getIndex() {
        return index;
    }

    /**
     * set the fragment's Identifier;
     *
     * @param index a int data that identify the fragment's identity
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 判断答案是否正确
     */
    @Override
    public final AnswerState[] answerStats(boolean isTrustedCall) {
        // EMPTY is returned unchanged for a type not listed in the switch.
        AnswerState[] result = AnswerState.EMPTY;
        
        List<String> userAnswer = getUserAnswerHeads();
        List<String> rightAnswer = getRightAnswerHeads();

        // With no right answers there is nothing to compare, so EMPTY comes back before any type
        // check.
        if (rightAnswer == null || rightAnswer.isEmpty()) {
            return AnswerState.EMPTY;
        }
        if (userAnswer == null || userAnswer.size() == 0) {
            // With no user answer, READ gets one DEFAULT per right head (three heads give three
            // DEFAULTs), while other types get a single DEFAULT.
            if (getData().getType().equals("READ")) {
                result = new AnswerState[rightAnswer.size()];
                for (int i = 0; i < rightAnswer.size(); i++)
                    result[i] = AnswerState.DEFAULT;
            } else {
                return new AnswerState[]{AnswerState.DEFAULT};
            }
            return result;
        }
        switch (getData().getType()) {
            case "AUDIO":
                // Trusted calls always evaluate as answered; other calls pass whether the paper
                // has been posted.
                result = QuizAnswerUtils.evaluateContains(userAnswer, rightAnswer, !isTrustedCall ? answerPosted() : true);
                break;
            case "CHOICE_SINGLE":
                result = QuizAnswerUtils.evaluateTextStates(userAnswer, rightAnswer, !isTrustedCall ? answerPosted() : true);
                break;
            case "CHOICE_MULTI":
                result = QuizAnswerUtils.evaluateMultiStates(userAnswer, rightAnswer, !isTrustedCall ? answerPosted() : true);
                break;
            case "READ":
                result = QuizAnswerUtils.evaluateSequenceStates(userAnswer, rightAnswer, !isTrustedCall ? answerPosted() : true);
                break;

            case "DRAG":
                result = QuizAnswerUtils.evaluateStates(userAnswer, rightAnswer, !isTrustedCall ? answerPosted() : true);
                break;
        }
        return result;
    }

    public QuizFragmentViewModel getQuizFragmentViewModel() {
        // Returns null when detached from a parent, which answerPosted treats as not posted.
        if (getParentFragment() == null) return null;
        NullChecks.requireNonNull(getParentFragment(), "No parent fragment!");

        quizFragmentViewModel = ViewModelProviders.of(getParentFragment()).get(QuizFragmentViewModel.class);
        return quizFragmentViewModel;
    }

    /**
     * Each field falls back when no answer reply is held. A star of "null" or empty counts as 0,
     * score defaults to "0", negative cowrie counts become 0, and money is the score parsed as an
     * int, so a score "5" gives money 5.
     */
    public AnswerInfo answerInfo() {
        AnswerInfo info = new AnswerInfo();
        RBSingleTopicAnswer answer = getQuizFragmentViewModel().getSingleTopicAnswer();
        info.isRight = getIsAllRight();
        info.star = answer != null && answer.getData() != null
                && !TextUtils.isEmpty(answer.getData().getStar())
                && !answer.getData().getStar().equalsIgnoreCase("null")
                ? Integer.parseInt(answer.getData().getStar()) : 0;
        info.score = answer != null && answer.getData() != null
                && answer.getData().getScore() != null
                ? answer.getData().getScore() : "0";
        info.exp = answer != null && answer.getData() != null
                && answer.getData().getAwardsCowrieCount() >= 0
                ? answer.getData().getAwardsCowrieCount() : 0;
        info.money = answer != null && answer.getData() != null
                && answer.getData().getScore() != null
                ? Integer.parseInt(answer.getData().getScore()) : 0;

        return info;
    }

    @Override
    public AnswerState getIsAllRight() {
        AnswerState state;
        // Uses the trusted call, so the verdict does not depend on whether the paper was posted.
        AnswerState[] isRights = answerStats(true);
        boolean isAllDefault = true;
        boolean isHaveWrong = false;

        if (isRights == null || isRights == AnswerState.EMPTY) {
            return AnswerState.DEFAULT;
        }

        // DEFAULT counts as wrong unless every item is DEFAULT. For example, [RIGHT, DEFAULT]
        // gives WRONG, [DEFAULT, DEFAULT] gives DEFAULT and [RIGHT, RIGHT] gives RIGHT.
        for (AnswerState isRight : isRights) {
            if (isAllDefault) {
                if (isRight != AnswerState.DEFAULT) isAllDefault = false;
            }
            if (!isHaveWrong) {
                if (isRight == AnswerState.WRONG || isRight == AnswerState.DEFAULT) isHaveWrong = true;
            }
        }

        if (isAllDefault) return AnswerState.DEFAULT;

        if (isHaveWrong) {
            state = AnswerState.WRONG;
        } else {
            state = AnswerState.RIGHT;
        }
        return state;
    }

    @Override
    public Object getAnswerPostBody() {
        RPSingleTopicAnswerBase answer = null;
        // CHOICE_SINGLE always sends a count of 1, and the other multi-item types send the number
        // of right heads. Choice types encode the chosen ids as ints, READ and DRAG as strings,
        // and AUDIO sends an empty array. Unknown types return null.
        switch (getData().getType()) {
            case "AUDIO":
                answer = new RPPaperAnswerAudio();
                answer.setAnswerCids("[]");
                answer.setAnswerCount(1);
                break;
            case "CHOICE_SINGLE":
                answer = new RPSingleTopicAnswer();
                answer.setAnswerCids(getMultiAnswerCIDS(getUserAnswerHeads(), true));
                answer.setAnswerCount(1);
                break;
            case "CHOICE_MULTI":
                answer = new RPSingleTopicAnswer();
                answer.setAnswerCids(getMultiAnswerCIDS(getUserAnswerHeads(), true));
                answer.setAnswerCount(getRightAnswerHeads().size());
                break;
            case "READ":
                answer = new RPSingleTopicAnswerRead();
                answer.setAnswerCids(getMultiAnswerCIDS(getUserAnswerHeads(), false));
                answer.setAnswerCount(getRightAnswerHeads().size());
                break;
            case "DRAG":
                answer = new RPSingleTopicAnswer();
                answer.setAnswerCids(getMultiAnswerCIDS(getUserAnswerHeads(), false));
                answer.setAnswerCount(getRightAnswerHeads().size());
                break;
            default:
                break;
        }
        if (answer != null) {
            // Classroom id, lesson id and order arrive as strings and are parsed to ints here.
            answer.setClassroomId(Integer.parseInt(getClassLessonInfo().getClassroomId()));
            answer.setSmallClassroomId(getClassLessonInfo().getSmallClassId());
            answer.setLessonId(Integer.parseInt(getClassLessonInfo().getLessonId()));
            answer.setQuestionId(getData().getId());
            answer.setRightAwardsCount(getData().getScore());
            answer.setQuestionKind(getData().getType());
            answer.setSequence(Integer.parseInt(getData().getOrder()));
            answer.setIsRight(getIsAllRight().getValue());
        }
        return answer;
    }

    @Override
    public ClassLessonInfo getClassLessonInfo() {
        // Reads from the activity of the current component, not from this fragment's own host.
        QuizActivityViewModel quizActivityViewModel =
                ViewModelProviders.of(AppContext.getInstance().getCurrentComponent().getActivity()).get(QuizActivityViewModel.class);
        return quizActivityViewModel.getClassLessonInfo();
    }

    private String getMultiAnswerCIDS(List<String> answerHeads, boolean isInt) {

        //json 数组字符串，选中的cid
        String answerCIDS;

        // A null list or the shared empty list gives "[]".
        if (answerHeads == null || answerHeads == Collections.EMPTY_LIST) {
            return "[]";
        }

        if (!isInt) {
            String[] answerCIDCodes = new String[answerHeads.size()];
            for (int i = 0; i < answerHeads.size(); i++) {
                String answerHead = answerHeads.get(i);
                answerCIDCodes[i] = answerHead;
            }

            answerCIDS = GsonHelper.getGson().toJson(answerCIDCodes);
        } else {
            if (isInt) {
                int[] answerCIDS2 = new int[answerHeads.size()];
                for (int j = 0; j < answerHeads.size(); j++) {
                    String answerHead = answerHeads.get(j);
                    // An empty head becomes -1, so ["3", "", "7"] serializes to [3,-1,7].
                    answerCIDS2[j] = TextUtils.isEmpty(answerHead) ? -1 : Integer.parseInt(answerHead);
                }

                answerCIDS = GsonHelper.getGson().toJson(answerCIDS2);

            } else {

                String[] answerCIDS2 = new String[answerHeads.size()];
                for (int j = 0; j < answerHeads.size(); j++) {
                    String answerHead = answerHeads.get(j);
                    answerCIDS2[j] = answerHead;
                }

                answerCIDS = GsonHelper.getGson().toJson(answerCIDS2);

            }

        }

        return answerCIDS;
    }
}
