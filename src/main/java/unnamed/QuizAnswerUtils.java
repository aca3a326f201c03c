/*
 * Turns quiz answers into display states and result lists. The evaluate methods compare a
 * correct-answer list with a user-answer list and return AnswerState values that depend on whether
 * the work was submitted. buildPaperResults groups every page's states into a result tree, and
 * buildAnswerText renders a reading passage with styled, clickable blanks. Most evaluators test in
 * the same order: a blank correct answer gives DEFAULT, an unsubmitted answer gives USER, and only
 * a submitted one becomes RIGHT or WRONG.
 */
package unnamed;

import io.reactivex.Observable;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerState;
import com.cyvonex.fengxiao.classroom.core.bean.PaperResultState;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicRead;
import com.cyvonex.fengxiao.classroom.view.fragment.adapter.QuizPageAdapter;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.QuizFragmentContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class QuizAnswerUtils {
    /**
     * A single Gson instance is shared by all callers and is also returned by getGson.
     */
    public static final Gson gson = new Gson();
    public static Gson getGson(){
        return gson;
    }
    /**
     * Type codes for PaperResultState nodes: READ and MARK mark group nodes, and FILL marks a
     * single-answer leaf.
     */
    public static final int QUIZ_TYPE_READ = 927;
    public static final int QUIZ_TYPE_MARK = 274;
    public static final int QUIZ_TYPE_FILL = 270;

    /**
     * Builds a flat list of group nodes from all adapter pages. A page with several states gets
     * its own READ group and its own MARK group, and both hold the same FILL leaves. Consecutive
     * single-state pages share one MARK group, which a multi-state page closes. Leaf uuids count
     * answers in page order. Example: pages with 1, 1, 3 and 1 states give MARK{0,1}, READ{2,3,4},
     * MARK{2,3,4} and MARK{5}.
     */
    public static ArrayList<PaperResultState> buildPaperResults(QuizPageAdapter adapter) {
        // Returns null, not an empty list, when there are no pages.
        if (adapter.getFragments() == null  || adapter.getCount() == 0) {

            return null;
        }

        //构建对应的答案结果UI model list
        int limit = adapter.getCount();
        QuizFragmentContent quizFragmentContent;
        final ArrayList<PaperResultState> mListStats = new ArrayList<>();
        PaperResultState mark = null;
        PaperResultState read;

        int index = 0;
        int innerIndex;
        PaperResultState item;
        for (int i = 0; i < limit; i++) {

            quizFragmentContent = adapter.getItem(i);
            //获取答案状态
            AnswerState[] answerStats = quizFragmentContent.answerStats(false);

            Log.d("QuizDataUtil", "getPaperResultState: parse type: " +
                    quizFragmentContent.getData().getType());

            // A page that reports no states stops the whole build with an IllegalStateException.
            if (answerStats == AnswerState.EMPTY || answerStats == null) {
                Log.d("QuizDataUtil", "getPaperResultState: continue parse next!");
                throw new IllegalStateException("answerStates arg invalid!");
            }

            Log.d("QuizDataUtil", "getPaperResultState: len: " + answerStats.length);
            if (answerStats.length > 1) {
                Log.d("QuizDataUtil", "getPaperResultState: read" + answerStats.length);
                read = new PaperResultState(QUIZ_TYPE_READ);
                read.index = i;
                read.uuid = -1;
                read.children = new ArrayList<>(answerStats.length);
                // Group nodes hold ILLEGAL and uuid -1; only leaves carry real answer states.
                read.answerState = AnswerState.ILLEGAL;
                mListStats.add(read);
                mark = new PaperResultState(QUIZ_TYPE_MARK);
                mark.index = i;
                mark.uuid = -1;
                mark.children = new ArrayList<>(answerStats.length);
                mark.answerState = AnswerState.ILLEGAL;
                mListStats.add(mark);

                for (innerIndex = 0; innerIndex < answerStats.length; innerIndex++) {
                    item = new PaperResultState(QUIZ_TYPE_FILL);
                    item.index = i;
                    item.uuid = index;
                    item.children = null;
                    item.answerState = answerStats[innerIndex];
                    // The same leaf object goes into both groups, so a change made through one
                    // group shows in the other.
                    read.children.add(item);
                    mark.children.add(item);
                    index++;
                }
                // 之后的单项答案重新开一个分组
                mark = null;
            } else {
                // A null mark means no single-answer group is open, either at the start or right
                // after a multi-state page.
                if (mark == null) {
                    mark = new PaperResultState(QUIZ_TYPE_MARK);
                    mark.index = i;
                    mark.uuid = -1;
                    mark.children = new ArrayList<>(answerStats.length);
                    mark.answerState = AnswerState.ILLEGAL;

                    mListStats.add(mark);

                    item = new PaperResultState(QUIZ_TYPE_FILL);
                    item.index = i;
                    // The leaf takes the running counter and then advances it, which keeps leaf
                    // numbers unique across pages.
                    item.uuid = index++;
                    item.children = null;
                    item.answerState = answerStats[0];

                    mark.children.add(item);
                } else {
                    item = new PaperResultState(QUIZ_TYPE_FILL);
                    item.index = i;
                    item.uuid = index++;
                    item.children = null;
                    item.answerState = answerStats[0];
                    mark.children.add(item);
                }
            }
        }

        return mListStats;
    }

    /**
     * Before submission, a present answer is USER. After submission, the lists are compared index
     * by index over the user list's length, and any mismatch gives WRONG. Example: correct [B, D]
     * with user [B, C] gives WRONG.
     */
    @NonNull
    public static AnswerState[] evaluateStates(List<String> correctAnswer, List<String> userAnswer, boolean status) {
        AnswerState[] states = new AnswerState[1];
        boolean findCorrectAnswer = false;
        // The identity test matches only the shared Collections.EMPTY_LIST. Any other list whose
        // entries are all empty strings still gives DEFAULT, through countNonEmpty.
        if (correctAnswer == Collections.EMPTY_LIST || countNonEmpty(correctAnswer) == 0) {
            //用户没有选择的答案
            states[0] = AnswerState.DEFAULT;
        } else if (status) {
            //提交之后的状态
            int size = userAnswer.size();
            for (int i = 0; i < size; i++) {
                if (!correctAnswer.get(i).equals(userAnswer.get(i))) {
                    // The flag is set on a mismatch, so true here means WRONG.
                    findCorrectAnswer = true;
                    break;
                }
            }
            if (findCorrectAnswer) {
                //错误
                states[0] = AnswerState.WRONG;
            } else {
                //正确
                states[0] = AnswerState.RIGHT;
            }
        } else {
            states[0] = AnswerState.USER;
        }
        return states;
    }

    /**
     * 用户：只要选择，就是普通状态
     * 若用户有选择，且答案里面的正确的string list答案id都命中了，表示用户选对了
     *
     * @param correctAnswer   正确的答案string list
     * @param userAnswer      用户答案，string list
     * @param isSubmitMission false:还没提交；true：已提交
     */
    @NonNull
    public static AnswerState[] evaluateMultiStates(List<String> correctAnswer,
                                                    List<String> userAnswer, boolean isSubmitMission) {

        AnswerState[] states = new AnswerState[1];
        // After submission, the answer is RIGHT when the user picked as many items as there are
        // non-empty correct entries and every pick is in the correct list; order does not matter.
        // Example: correct [A, "", C] with user [C, A] gives RIGHT, while user [A] gives WRONG.
        if (correctAnswer == Collections.EMPTY_LIST ||
                countNonEmpty(correctAnswer) == 0) {
            //用户没有选择的答案
            states[0] = AnswerState.DEFAULT;
        } else if (!isSubmitMission) {
            //没提交之前的状态
            states[0] = AnswerState.USER;
        } else {
            // 提交之后的状态
            if (countNonEmpty(correctAnswer) == userAnswer.size() && correctAnswer.containsAll(userAnswer)) {
                //正确
                states[0] = AnswerState.RIGHT;
            } else {
                states[0] = AnswerState.WRONG;
            }
        }
        return states;
    }

    /**
     * Returns one state per user answer and judges each position with evaluateAnswer. A null or
     * empty correct list, or any position past its end, gives DEFAULT. Example after submission:
     * correct [a, b] with user [a, x, y] gives RIGHT, WRONG, DEFAULT.
     */
    @NonNull
    public static AnswerState[] evaluateSequenceStates(List<String> correctAnswer,
                                                       List<String> userAnswer, boolean status) {
        int size = userAnswer.size();
        AnswerState[] states = new AnswerState[size];
        for (int i = 0; i < size; i++) {

            if (correctAnswer == null || correctAnswer.isEmpty() || i >= correctAnswer.size()) {
                //用户没有选择的答案
                states[i] = AnswerState.DEFAULT;
            } else {
                states[i] = evaluateAnswer(correctAnswer.get(i), userAnswer.get(i), status);
            }
        }
        return states;

    }


    /**
     * 正确的答案久是value的值，所以用户与正确答案比较
     */
    @NonNull
    public static AnswerState[] evaluateTextStates(List<String> correctAnswer,
                                                   List<String> userAnswer,
                                                   boolean isSubmitMission) {
        AnswerState[] states = new AnswerState[1];
        // Only the first entry of each list is used. After submission, the two texts must match
        // exactly, including case.
        if (correctAnswer == Collections.EMPTY_LIST || correctAnswer.get(0) == "" ||
                TextUtils.isEmpty(correctAnswer.get(0))) {
            states[0] = AnswerState.DEFAULT;
        } else if (!isSubmitMission) {
            //没有提交之前
            states[0] = AnswerState.USER;
        } else {
            //提交之后
            if (correctAnswer.get(0).equals(userAnswer.get(0))) {
                //正确的答案和用户答案一致
                states[0] = AnswerState.RIGHT;
            } else {
                states[0] = AnswerState.WRONG;
            }
        }
        return states;
    }

    /**
     * Counts the entries that are not the empty string. It runs synchronously, because an RxJava
     * Observable built from an in-memory iterable completes on the calling thread.
     */
    public static Long countNonEmpty(List<String> correctAnswer) {
        return Observable.fromIterable(correctAnswer).filter(r -> !r
                .equals("")).count().blockingGet();
    }


    /**
     * A blank correct answer gives DEFAULT whatever the submission state, so a blank without an
     * answer key never shows as right or wrong.
     */
    @NonNull
    public static AnswerState evaluateAnswer(String correctAnswer, String userAnswer, boolean isSubmitMission) {

        AnswerState currentStats;
        if (correctAnswer.equals("") || TextUtils.isEmpty(correctAnswer)) {
            currentStats = AnswerState.DEFAULT;
        } else if (!isSubmitMission) {
            //没有提交之前
            currentStats = AnswerState.USER;
        } else {
            //提交之后
            if (correctAnswer.equals(userAnswer)) {
                //正确的答案
                currentStats = AnswerState.RIGHT;
            } else {
                currentStats = AnswerState.WRONG;
            }
        }
        return currentStats;
    }


    /**
     * 根据用户答案来判断是否正确
     *
     * @param isSubmitMission 是否已提交
     * @param answer          用户答案状态id
     * @param userAnswer      正确答案状态id
     */
    @NonNull
    public static AnswerState evaluateFlaggedAnswer(boolean isSubmitMission,
                                                    String answer, String userAnswer) {
        AnswerState rst;
        // Here the first argument is the one tested for blankness, and buildAnswerText passes the
        // user's choice there. Before submission, an empty choice is DEFAULT and a made choice is
        // USER. After submission, the answer is RIGHT only when the first argument is non-empty
        // and equals the second: ("k2", "k2") is RIGHT, and ("", "") is WRONG.
        if (!isSubmitMission) {
            rst = answer.equals("") || TextUtils.isEmpty(answer) ? AnswerState.DEFAULT : AnswerState.USER;
        } else {
            // After submission, a blank first argument counts as WRONG.
            if (!TextUtils.isEmpty(answer) && answer.equals(userAnswer)) {
                //正确
                rst = AnswerState.RIGHT;
            } else {
                //错误
                rst = AnswerState.WRONG;
            }
        }
        return rst;
    }

    /**
     * Text items are appended as they are, and newline items add a line break. Point items add a
     * space and then a styled answer for the blank at refIdx. Each span covers exactly the text
     * appended just before it, from length minus text length up to length.
     */
    public static SpannableStringBuilder buildAnswerText(RBSingleTopicRead rBSingleTopicRead,
                                                         List<String> userStatsList,
                                                         AdapterView.OnItemClickListener onItemClickListener,
                                                         boolean isShow,
                                                         boolean isPaper,
                                                         Context context) {
        Objects.requireNonNull(rBSingleTopicRead);
        List<String> answerStateList = rBSingleTopicRead.getRightAnswerHeads();
        HashMap<String, RBSingleTopicRead.ItemsBean> mAnswerCache = rBSingleTopicRead.getAllAnswerMappings();
        SpannableStringBuilder mContentTemp = new SpannableStringBuilder();
        String text;
        //检查是否新格式
        if (rBSingleTopicRead.getContent() == null || rBSingleTopicRead.getContent().isEmpty()) {
            return mContentTemp.append(rBSingleTopicRead.getRecordContent());
        }

        for (int j = 0; j < rBSingleTopicRead.getContent().size(); j++) {
            RBSingleTopicRead.ContentBean contentBean = rBSingleTopicRead.getContent().get(j);
            // Content items of any other type add nothing.
            if (contentBean.getType().equals("text")) {
                mContentTemp.append(contentBean.getText());
            } else if (contentBean.getType().equals("newline")) {
                mContentTemp.append("\n");
            } else if (contentBean.getType().equals("point")) {
                // refIdx indexes both userStatsList and the right-answer heads, so both lists need
                // an entry at that position.
                int refIdx = contentBean.getRefIdx();
                String userAnswerId = userStatsList.get(refIdx);
                String answerId = answerStateList.get(refIdx);
                mContentTemp.append(' ');
                // isShow acts as the submitted flag, so before submission a blank can only be
                // DEFAULT or USER.
                AnswerState currentStats = evaluateFlaggedAnswer(isShow, userAnswerId, answerId);
                switch (currentStats) {
                    case WRONG:
                        // A wrong blank shows the user's choice in the wrong style, or "(refIdx)"
                        // when nothing was chosen, and then the correct text. For refIdx 2 with no
                        // choice, this gives "(2)" followed by the right answer.
                        text = TextUtils.isEmpty(userAnswerId) ? "(" + refIdx + ")" : mAnswerCache.get(userAnswerId).getText();
                        mContentTemp.append(text);
                        mContentTemp.setSpan(new AnswerStateSpan(context, AnswerState.WRONG, isPaper),
                                mContentTemp.length() - text.length(), mContentTemp.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Paper mode keeps both answers on one line; otherwise the correct answer
                        // goes on the next line.
                        if (isPaper) {
                            mContentTemp.append(' ');
                        } else {
                            mContentTemp.append('\n');
                        }
                        text = mAnswerCache.get(answerId).getText();
                        mContentTemp.append(text);
                        mContentTemp.setSpan(new AnswerStateSpan(context, AnswerState.RIGHT, isPaper),
                                mContentTemp.length() - text.length(), mContentTemp.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    case RIGHT:
                        text = mAnswerCache.get(answerId).getText();
                        mContentTemp.append(text);
                        mContentTemp.setSpan(new AnswerStateSpan(context, AnswerState.RIGHT, isPaper),
                                mContentTemp.length() - text.length(), mContentTemp.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    case USER:
                        //添加文本
                        text = mAnswerCache.get(userAnswerId).getText();
                        // Only an unsubmitted chosen answer also gets a ColorClickSpan, which
                        // carries refIdx and the listener.
                        mContentTemp.append(text);
                        //添加颜色分割符号
                        mContentTemp.setSpan(new AnswerStateSpan(context, AnswerState.USER, isPaper),
                                mContentTemp.length() - text.length(), mContentTemp.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        //添加监听器
                        mContentTemp.setSpan(new ColorClickSpan(context, refIdx, onItemClickListener),
                                mContentTemp.length() - text.length(), mContentTemp.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    case DEFAULT:
                        // An untouched blank shows its index in brackets, for example "(3)".
                        text = "(" + refIdx + ")";
                        mContentTemp.append(text);
                        mContentTemp.setSpan(new AnswerStateSpan(context, AnswerState.DEFAULT, isPaper),
                                mContentTemp.length() - text.length(), mContentTemp.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                }
            }
        }
        mContentTemp.append('\n');
        return mContentTemp;
    }

    /**
     * After submission, the answer is RIGHT when the first user answer contains the first correct
     * answer as a substring. Correct "cat" with user "a cat" is RIGHT; with user "ca" it is WRONG.
     */
    public static AnswerState[] evaluateContains(List<String> correctAnswer, List<String> userAnswer, boolean status) {
        AnswerState[] states = new AnswerState[1];
        if (correctAnswer == Collections.EMPTY_LIST || TextUtils.isEmpty(correctAnswer.get(0))) {
            //用户没有选择的答案
            states[0] = AnswerState.DEFAULT;
        } else if (!status) {
            //提交之前的状态
            states[0] = AnswerState.USER;
        } else {
            //提交之后的状态
            if (userAnswer.get(0).contains(correctAnswer.get(0))) {
                //正确
                states[0] = AnswerState.RIGHT;
            } else {
                states[0] = AnswerState.WRONG;
            }
        }
        return states;
    }

    /**
     * Glide options that show the same default image while loading, on error and for a null
     * source. The image is cropped to fill, and its corners are rounded by 3 dp converted to
     * pixels.
     */
    public static RequestOptions defaultImageOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .fallback(R.mipmap.img_default)
                .centerCrop()
                .transform(new RoundedCorners(DimenUtils.dpToPx(3)));
    }
}
