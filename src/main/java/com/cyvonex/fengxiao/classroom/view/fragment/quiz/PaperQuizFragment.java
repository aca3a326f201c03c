/*
 * Runs a multi-question quiz paper as a swipeable pager of per-question fragments, with previous,
 * next and submit buttons, a countdown progress bar and a per-question result panel. loadData
 * reads the topic set and start page from saved state or arguments, then builds the pager from the
 * raw JSON topics. On a fresh run it wires view-model observers; on a restore it jumps straight to
 * the finished state. Posting answers happens only in the observer that sees submit-enabled turn
 * false, and a timeout value triggers the correct-answer and class-statistic display. The index
 * field is shared by page changes, button handlers and the text helpers, so it must track the
 * pager's current page.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.quiz;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.cyvonex.fengxiao.classroom.view.fragment.feedback.QuizFeedBackDialogFragment;
import com.alibaba.fastjson.JSON;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;
import com.cyvonex.fengxiao.base.util.VKException;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerInfo;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerState;
import com.cyvonex.fengxiao.classroom.core.bean.PaperResultState;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPPaperAnswer;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBPaperQuizAnswer;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBMultiTopic;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopic;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicAudio;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicDrag;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicMultiChoice;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicRead;
import com.cyvonex.fengxiao.classroom.model.ui.QuizFragmentViewModel;
import com.cyvonex.fengxiao.classroom.view.BaseQuizFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.adapter.QuizPageAdapter;
import com.cyvonex.fengxiao.classroom.view.fragment.alert.PaperResultPanel;
import com.cyvonex.fengxiao.classroom.view.fragment.alert.QuizNotCompleteAlert;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.QuizFragmentContent;
import com.cyvonex.fengxiao.classroom.view.widget.VKViewPager;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.NullChecks;
import unnamed.QuizContentFactory;
import unnamed.MainHandler;
import unnamed.SchedulerTransformer;
import unnamed.SensorsTracker;
import unnamed.GsonHelper;
import unnamed.QuizProgressObserver;
import unnamed.PaperQuizAnswerCallback;
import unnamed.QuizPageChangeListener;
import unnamed.QuizStatisticSubscriber;
import unnamed.QuizAnswerUtils;
import unnamed.QuizDialogHelper;

/**
 * Extends BaseQuizFragment, from which quizActivityViewModel, addQuiz and bindAutoDispose are
 * inherited; these are used here but not declared.
 */
public class PaperQuizFragment extends BaseQuizFragment
{
    public static final String TAG = "PaperQuizFragment";

    public TextView         timer;
    public View             close;
    public LinearLayout     resultPanel;
    public Button           next;
    public Button           pre;
    public VKViewPager      pager;
    public TextView         statistic;
    public TextView         answer;
    public QuizPageAdapter  quizPageAdapter;
    /**
     * Current page position, set by onPageSelected and switchPage and read by onDisabled,
     * onTimeOut and both text helpers to pick the current question's fragment.
     */
    public int              index           = 0;
    public RBMultiTopic     data;
    public ClassLessonInfo  classLessonInfo;
    /**
     * Resolved once in initView and used to colour only the appended answer text in
     * setRightAnswerTVContent.
     */
    public int              rightAnswerColor;
    public ProgressBar      progress;
    /**
     * True when the activity's restore info names this paper's question type; it skips the timer
     * and the observers, and it hides the class statistic.
     */
    public volatile boolean restore         = false;
    /**
     * Written to the bundle under "progress" and read back in loadData; it is 0 when the fragment
     * starts from its arguments, since newInstance stores no progress.
     */
    public long             curProgress     = 0L;
    /**
     * Snapshot of curProgress taken in onStart just before the timer starts again.
     */
    public long             lastProgress    = 0L;

    public QuizFragmentViewModel quizFragmentViewModel;
    public PaperResultPanel      paperResultPanel;


    @Override
    public int getLayoutId()
    {
        return R.layout.paper_dialog_fragment;
    }

    /**
     * Each question type gets its own tag from getFragmentTag, so papers of different types are
     * added under distinct tags.
     */
    public static void show(RBMultiTopic data, int index)
    {
        PaperQuizFragment
                .newInstance(data, index)
                .addQuiz(PaperQuizFragment.getFragmentTag(data.getData().getQuestionType()),
                        "quiz");
    }

    /**
     * The "data" and "index" keys here are the same ones loadData reads and onSaveInstanceState
     * writes, so a first start and a recreation go through one code path.
     */
    static public PaperQuizFragment newInstance(RBMultiTopic data, int index)
    {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putInt("index", index);
        PaperQuizFragment fragment = new PaperQuizFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(View parent)
    {
        // With no root view, no view field is assigned.
        if(parent == null)
        {
            return;
        }

        close = parent.findViewById(R.id.quiz_close);

        close.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            QuizDialogHelper.hide();
        });

        resultPanel = parent.findViewById(R.id.mttb_result_panel);

        resultPanel.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            ArrayList<PaperResultState> paperResultState = getPaperResultState();

            // No per-question state means there is nothing to list, so no panel opens.
            if(paperResultState == null || paperResultState.isEmpty())
            {
                return;
            }

            paperResultPanel = PaperResultPanel
                    .showPanel(paperResultState, isCompleted(),
                            (parent1, view, position, id) -> {
                                SensorsDataAutoTrackHelper.trackListView(parent1, view, position);
                                // Tapping a row in the panel jumps the pager to that question.
                                switchPage(position);
                            },
                            quizFragmentViewModel.getPaperFlag().getValue());
            // Request code 54 is the one onActivityResult checks for a submit request coming back
            // through this target fragment.
            paperResultPanel.setTargetFragment(this, 54);
        });

        pre = parent.findViewById(R.id.mtbb_pre);

        next = parent.findViewById(R.id.mtbb_next);

        pager = parent.findViewById(R.id.quiz_content_pager);

        statistic = parent.findViewById(R.id.mtbb_quiz_statistic);

        answer = parent.findViewById(R.id.mtbb_right_answer);

        timer = parent.findViewById(R.id.mttb_timer);

        rightAnswerColor = this.getResources().getColor(R.color.rightAnswer);

        progress = parent.findViewById(R.id.mttb_progress);

        // The bar starts full at 100 and is driven down by the timer's observer.
        progress.setProgress(100);

        //默认隐藏,答完显示
        close.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 54 with result code 286, and submits only while submit is
        // still enabled, so a repeated request after submission does nothing.
        if(requestCode == 54 && resultCode == 286)
        {

            if(quizFragmentViewModel.getSubmitEnabled().getValue())
            {
                onClickSubmit();
            }
        }
    }

    private void startTimer()
    {
        SensorsTracker.trackQuizMessage("startTimer", GsonHelper.getGson().toJson(data));
        // The interval period is the total seconds times 10 ms, which makes each tick one
        // hundredth of the paper's time: for 60 seconds the period is 600 ms, and 100 ticks take
        // 60 000 ms.
        final int allSeconds = data.getData().getTotalTime();
        long finalTime = allSeconds * 10;
        // Ticks are delivered on the main thread and auto-disposed with the lifecycle, so the
        // observer can touch views directly.
        Observable
                .interval(finalTime, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .as(bindAutoDispose())
                .subscribe(new QuizProgressObserver(this, finalTime, allSeconds));
    }

    private void onTimeOut()
    {
        // On timeout the countdown views are hidden, the submit button is greyed if the last page
        // is showing, and the current page gets its correct answer and class statistic.
        progress.setVisibility(View.INVISIBLE);
        timer.setVisibility(View.INVISIBLE);
        onDisabled();
        setRightAnswerTVContent(quizPageAdapter
                .getItem(index).getIsAllRight() == AnswerState.RIGHT);
        // Uses the lesson info captured in loadData, whereas onPageSelected reads it from the
        // activity view model again each time.
        setQuizStatisticTVContent(classLessonInfo);
    }

    private void onDisabled()
    {
        // Only the last page has a submit button, so other pages are left alone; updateBottomBarUI
        // picks the disabled image later when the last page is reached.
        if(index == quizPageAdapter.getCount() - 1)
        {
            next.setText("");
            next.setBackgroundResource(R.mipmap.paper_submit_disabled);
        }
    }

    private void initBottomButton()
    {
        // The answer and statistic lines start hidden and appear only through the timeout and
        // page-change paths.
        answer.setVisibility(View.INVISIBLE);
        statistic.setVisibility(View.INVISIBLE);
        pre.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            onClickPre();
        });
        next.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            onClickNext();
        });
    }

    private void onClickNext()
    {
        int count = quizPageAdapter.getCount();

        // On the last page Next acts as Submit. It does nothing once submit is disabled, asks for
        // confirmation when any question is unanswered, and otherwise submits at once.
        if(index == count - 1)
        {
            if(!quizFragmentViewModel.getSubmitEnabled().getValue())
            {
                return;
            }
            if(!isCompleted())
            {
                QuizNotCompleteAlert
                        .show("还有题目未完成，请确认是否提交", (dialog, which) -> {
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            // Only the positive button submits; the negative button just logs and
                            // leaves the paper open.
                            if(which == DialogInterface.BUTTON_POSITIVE)
                            {
                                onClickSubmit();
                            }
                            else if(which == DialogInterface.BUTTON_NEGATIVE)
                            {
                                Log.d(TAG, "onClickNext: ");
                            }
                        });
            }
            else
            {
                onClickSubmit();
            }
        }
        else if(index < (count - 1) && index >= 0)
        {
            // Moves the pager only. The index field changes when onPageSelected runs, not here.
            pager.setCurrentItem(index + 1, true);
        }
    }

    private void onClickPre()
    {
        // Does nothing on the first page.
        if(index > 0)
        {
            pager.setCurrentItem(index - 1, true);
        }
    }

    private void initPager(int index)
    {
        quizPageAdapter = new QuizPageAdapter(getChildFragmentManager(), getFragments());
        pager.setAdapter(quizPageAdapter);
        // A limit of count minus one keeps every question page attached, so answers given on pages
        // swiped away stay in their fragments for completion checks and submission.
        pager.setOffscreenPageLimit(quizPageAdapter.getCount() - 1);
        pager.addOnPageChangeListener(new QuizPageChangeListener(this));
        final int count = quizPageAdapter.getCount();
        // An out-of-range start index leaves the pager on its default page, but the bottom bar is
        // still laid out for the given index.
        if(index >= 0 && index < count)
        {
            pager.setCurrentItem(index);
        }

        updateBottomBarUI(index, count);


        // While the view model reports dragging, pager swiping is switched off; it is switched
        // back on when dragging ends.
        quizFragmentViewModel.getDragging().observe(this, canScroll -> {
            if(canScroll)
            {
                Log.d(TAG, "drag initPager: can scroll false");
                pager.setCanScroll(false);
            }
            else
            {
                Log.d(TAG, "drag initPager: can scroll true");
                pager.setCanScroll(true);
            }
        });

    }

    private void updateBottomBarUI(int index, int count)
    {
        // The submit image follows the view model's submit-enabled value, so a disabled paper
        // shows the greyed button.
        int bgRes = quizFragmentViewModel.getSubmitEnabled().getValue() ?
                    R.mipmap.paper_submit_enabled : R.mipmap.paper_submit_disabled;

        // With a single question that page is both first and last: Previous is hidden and Next
        // shows the submit image with no text.
        if(count == 1)
        {
            pre.setVisibility(View.INVISIBLE);
            next.setBackgroundResource(bgRes);
            next.setText("");
        }
        else
        {
            if(index <= 0)
            {
                pre.setVisibility(View.INVISIBLE);
                next.setBackgroundResource(R.drawable.quiz_btn_bg);
                next.setText(R.string.paper_next);
            }
            else if(index >= (count - 1))
            {
                pre.setVisibility(View.VISIBLE);
                next.setBackgroundResource(bgRes);
                next.setText("");
            }
            else
            {
                if(pre.getVisibility() != View.VISIBLE)
                {
                    pre.setVisibility(View.VISIBLE);
                }
                // An empty label means the button was last showing the submit image, so the label
                // and background are restored only then.
                if(next.getText().length() == 0)
                {
                    next.setBackgroundResource(R.drawable.quiz_btn_bg);
                    next.setText(R.string.paper_next);
                }
            }

        }
    }

    /**
     * Keeps index, the bottom bar and the answer and statistic lines in step with the page now
     * showing.
     */
    public void onPageSelected(int position)
    {
        int count = quizPageAdapter.getCount();
        index = position;
        updateBottomBarUI(position, count);
        // Once submit is disabled, each page shows its correct answer as it is selected.
        if(!quizFragmentViewModel.getSubmitEnabled().getValue())
        {
            setRightAnswerTVContent(quizPageAdapter
                    .getItem(index).getIsAllRight() == AnswerState.RIGHT);
        }
        setQuizStatisticTVContent(quizActivityViewModel.getClassLessonInfo());
        // The activity's quiz helper is released on every page change.
        quizActivityViewModel.getQuizHelper().release();
    }

    private void setRightAnswerTVContent(boolean right)
    {
        String type = quizPageAdapter.getItem(index).getData().getType();
        // Audio questions never show a correct-answer line.
        if(type.equals("AUDIO"))
        {
            answer.setVisibility(View.INVISIBLE);
            return;
        }
        answer.setVisibility(View.VISIBLE);

        SpannableStringBuilder ssb = new SpannableStringBuilder("正确答案：");

        String rightAnswer =
                quizPageAdapter.getItem(index).getData().getRightAnswer();
        ssb.append(rightAnswer);
        // The colour span covers only the appended answer: the prefix is 5 characters, so for the
        // answer "AB" the span runs from 5 to 7.
        ssb.setSpan(new ForegroundColorSpan(rightAnswerColor), ssb.length() - rightAnswer.length(), ssb.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        answer.setText(ssb);
    }

    private void setQuizStatisticTVContent(ClassLessonInfo classLessonInfo)
    {
        // The statistic appears only after timeout, with the paper flag set, on a fresh run, for
        // types other than AUDIO and READ, and with lesson info present. Any other case hides it.
        if(!quizFragmentViewModel.getTimeout().getValue() ||
           !quizFragmentViewModel.getPaperFlag().getValue() ||
           restore ||
           "AUDIO".equals(quizPageAdapter
                   .getItem(index).getData().getType()) ||
           "READ".equals(quizPageAdapter
                   .getItem(index).getData().getType()) ||
           null == classLessonInfo)
        { statistic.setVisibility(View.INVISIBLE);
            return;
        }
        statistic.setVisibility(View.VISIBLE);
        // Shows "班级正确率：0%" at once; the request result goes to QuizStatisticSubscriber.
        statistic.setText(String.format("班级正确率：%s%%", 0));

        List<QuizFragmentContent> dataSet = quizPageAdapter.getFragments();
        // The question id is taken from the fragment at the current index, so index must match the
        // visible page.
        RBSingleTopicBase data = dataSet.get(index).getData();

        String lessonId = classLessonInfo.getLessonId();
        String questionCode = String.valueOf(data.getId());

        quizFragmentViewModel.getQuizService()
                .getClassStatistic(lessonId, questionCode)
                .compose(SchedulerTransformer.applySchedulers())
                .as(bindAutoDispose())
                .subscribe(new QuizStatisticSubscriber(this, this));
    }

    private void startEventMachine(RBMultiTopic data)
    {
        // Each observer is bound to this fragment's lifecycle. When submit-enabled turns false,
        // the button is greyed and all answers are posted; this is the only place a post starts.
        quizFragmentViewModel.getSubmitEnabled().observe(this, commitState -> {
            if(commitState)
            {
                return;
            }

            // 提交按钮置灰
            onDisabled();
            postPaperAnswer();
        });

        quizFragmentViewModel.getTimeout().observe(this, timeout -> {
            if(!timeout)
            {
                return;
            }
            // The timeout view change waits 2000 ms on the main handler before it runs.
            MainHandler.getInstance().postDelayed(this::onTimeOut, 2000);
        });

        // A completed paper shows the close button, and refreshes the result panel if it is open
        // so its rows reflect the final state.
        quizFragmentViewModel.getPaperFlag().observe(this, complete -> {
            if(complete)
            {
                close.setVisibility(View.VISIBLE);
                if(paperResultPanel != null && paperResultPanel.isVisible())
                {
                    paperResultPanel.updateState(getPaperResultState());
                }
            }
        });
    }

    private void postPaperAnswer()
    {
        try
        {
            // The analytics events mark a whole-paper submission with quiz_id -1 and single false;
            // a JSON build error only prints a trace and does not stop the post.
            SensorsTracker.trackQuiz("post_answer", new org.json.JSONObject()
                    .put("quiz_type", data.getData().getQuestionType())
                    .put("single",false)
                    .put("quiz_id", -1));
            SensorsTracker.trackAndroidLogObject("submit-question",false,new org.json.JSONObject()
                    .put("quiz_type", data.getData().getQuestionType())
                    .put("single",false)
                    .put("quiz_id", -1));
        }
        catch(org.json.JSONException e)
        {
            e.printStackTrace();
        }

        ClassLessonInfo classLessonInfo = quizActivityViewModel.getClassLessonInfo();

        // Without lesson info the error is reported and nothing is posted.
        if(classLessonInfo == null)
        {
            CrashReport.postCatchedException(new VKException(
                    "quizActivityViewModel.getClassLessonInfo() == null"));
            return;
        }

        List<QuizFragmentContent> dataSet = quizPageAdapter.getFragments();
        RPPaperAnswer postBody = getAnswerPostBody(dataSet);

        // The response is handled by PaperQuizAnswerCallback on the thread chosen by the scheduler
        // transformer, and the subscription is auto-disposed with the lifecycle.
        quizFragmentViewModel.getQuizService()
                .postPaperAnswer(postBody)
                .compose(SchedulerTransformer.applySchedulers())
                .as(bindAutoDispose())
                .subscribe(new PaperQuizAnswerCallback(this, this));
    }

    private RPPaperAnswer getAnswerPostBody(List<QuizFragmentContent> dataSet)
    {
        NullChecks.requireNonNull(dataSet, "dataSet is null");

        RPPaperAnswer postBody = new RPPaperAnswer();


        postBody.setQuestionType(data.getData().getQuestionType());
        // fromIterable and map use no scheduler, so blockingGet finishes on the calling thread and
        // returns one answer per fragment in pager order.
        postBody.setAnswerList(Observable.fromIterable(dataSet)
                .map(QuizFragmentContent::getAnswerPostBody)
                .toList()
                .blockingGet());

        return postBody;
    }

    private List<QuizFragmentContent> getFragments()
    {
        List<QuizFragmentContent> dataSet = new ArrayList<>();
        // A missing topic set or an empty raws list gives an empty list, and therefore a pager
        // with no pages.
        if(this.data == null || this.data.getData() == null || this.data
                .getData()
                .getRaws() == null || this.data.getData().getRaws().size() == 0)
        {
            return dataSet;
        }
        for(int i = 0; i < this.data.getData().getRaws().size(); i++)
        {
            // Each raw entry is a JSON string holding a "sequence" number and a "topic" object
            // whose "type" field chooses the bean class.
            String json = this.data.getData().getRaws().get(i);
            RBSingleTopicBase info = null;
            try
            {
                JSONObject jsonObject = JSON.parseObject(json);
                // fastjson's getIntValue gives 0 when "sequence" is absent, and that value becomes
                // the question's order label.
                int sequence = jsonObject.getIntValue("sequence");
                JSONObject item = jsonObject.getJSONObject("topic");
                String type = item.getString("type");
                switch(type)
                {
                    case "CHOICE_SINGLE":
                        info = JSON.toJavaObject(item, RBSingleTopic.class);
                        break;
                    case "CHOICE_MULTI":
                        info = JSON.toJavaObject(item, RBSingleTopicMultiChoice.class);
                        break;
                    case "READ":
                        info = JSON.toJavaObject(item, RBSingleTopicRead.class);
                        break;
                    case "AUDIO":
                        info = JSON.toJavaObject(item, RBSingleTopicAudio.class);
                        break;
                    case "DRAG":
                        // DRAG topics are parsed with the Gson instance from QuizAnswerUtils
                        // rather than fastjson.
                        info = QuizAnswerUtils.getGson().fromJson(item.toString(), RBSingleTopicDrag.class);
                        break;
                    default:
                        break;
                }

                // Unknown types leave info null and are skipped, so the page count can be lower
                // than the raws count.
                if(info != null)
                {
                    info.setOrder(String.valueOf(sequence));
                    QuizFragmentContent fragment = QuizContentFactory.create(info);
                    // setIndex receives the raw position i, which differs from the pager position
                    // once an earlier entry has been skipped.
                    fragment.setIndex(i);
                    dataSet.add(fragment);
                }
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
        return dataSet;
    }

    public void onClickSubmit()
    {
        // Only marks the paper as submitted in the view model; no request is sent from here.
        quizFragmentViewModel.setSubmitted(true);
    }

    @Override
    public void loadData(Bundle savedInstanceState)
    {
        super.loadData(savedInstanceState);

        if(savedInstanceState == null)
        {
            // Saved state takes priority over the arguments, and both use the same keys.
            savedInstanceState = getArguments();
        }

        quizFragmentViewModel = ViewModelProviders.of(this).get(QuizFragmentViewModel.class);
        classLessonInfo = quizActivityViewModel.getClassLessonInfo();
        data = (RBMultiTopic) savedInstanceState.getSerializable("data");
        index = savedInstanceState.getInt("index");
        curProgress = savedInstanceState.getLong("progress");


        //测验恢复
        restore = quizActivityViewModel.getRestoreInfo() != null &&
                  quizActivityViewModel.getRestoreInfo().first.equals(data.getData().getQuestionType());

        // The pager must exist before the restore branch runs, because onTimeOut reads the adapter
        // and the current page.
        initPager(index);

        initBottomButton();

        // On a restore no observers are registered, so marking the paper submitted below posts
        // nothing from this fragment.
        if(!restore)
        {
            startEventMachine(data);
        }
        else
        {
            Toast.makeText(this.getContext(), getString(R.string.toast_exercise_recover), Toast.LENGTH_SHORT)
                    .show();
            onTimeOut();
            quizFragmentViewModel.setSubmitted(true);
            quizFragmentViewModel.setFinished(true);
            // Clearing the restore info makes the restore happen only once.
            quizActivityViewModel.setRestoreInfo((Pair<String, Boolean>) null);
            close.setVisibility(View.VISIBLE);
        }

        SensorsTracker.trackEnterClassMessage("load_paper_question", GsonHelper.getGson()
                                                                               .toJson(data) + "\trestore:" +
                                                                     (restore ? 1 : 0));
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Log.d(TAG, "onStart curProgress: " + curProgress + ",\tlast progress: " + lastProgress);
        // The timer starts again on each onStart unless the paper was restored.
        if(!restore)
        {
            lastProgress = curProgress;
            startTimer();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", data);
        outState.putInt("index", index);
        // Saving index and progress lets a recreated fragment reopen on the same page with the
        // same progress value.
        outState.putLong("progress", curProgress);
    }

    private ArrayList<PaperResultState> getPaperResultState()
    {
        // Builds one state entry per question from the adapter for the result panel.
        return QuizAnswerUtils.buildPaperResults(quizPageAdapter);
    }

    public void switchPage(int position)
    {
        // Out-of-range positions are ignored; index is set before the pager moves.
        if(position >= 0 && position < quizPageAdapter.getCount())
        {
            index = position;
            pager.setCurrentItem(index, true);
        }
    }

    private boolean isCompleted()
    {
        boolean completed = true;
        // An empty or missing adapter counts as not completed.
        if(quizPageAdapter != null && quizPageAdapter.getCount() != 0)
        {
            List<QuizFragmentContent> fragments = quizPageAdapter.getFragments();
            for(QuizFragmentContent quizFragment : fragments)
            {
                AnswerState[] answerStats = quizFragment.answerStats(true);
                // Questions reporting no states are treated as done.
                if(answerStats == null || answerStats.length <= 0)
                {
                    continue;
                }
                for(AnswerState stat : answerStats)
                {
                    // Any DEFAULT state means unanswered: states RIGHT and DEFAULT give false. The
                    // break leaves only the inner loop, and the result stays false.
                    if(stat == AnswerState.DEFAULT)
                    {
                        completed = false;
                        break;
                    }
                }
            }
            return completed;
        }
        else
        {
            completed = false;
        }
        return completed;
    }

    public static String getFragmentTag(String type)
    {
        // For type "X" this gives
        // "com.cyvonex.fengxiao.classroom.view.fragment.quiz.PaperQuizFragment_X".
        return PaperQuizFragment.class.getName() + "_" + type;
    }

    public final void showFeedbackDialog()
    {
        RBPaperQuizAnswer answer = quizFragmentViewModel.getPaperQuizAnswer();
        // Shows nothing until a paper answer with data has been stored in the view model.
        if(answer == null || answer.getData() == null)
        {
            return;
        }
        AnswerInfo answerInfo = new AnswerInfo();
        answerInfo.isRight = AnswerState.ILLEGAL;
        answerInfo.star = 0;
        answerInfo.statistic = new int[3];
        String rightCount = answer.getData().getRight();
        String wrongCount = answer.getData().getWrong();
        String missCount = answer.getData().getMiss();
        // The counts arrive as strings; a null count becomes 0 and the others are trimmed before
        // parsing.
        answerInfo.statistic[0] = rightCount == null ? 0 : Integer.parseInt(rightCount.trim());
        answerInfo.statistic[1] = wrongCount == null ? 0 : Integer.parseInt(wrongCount.trim());
        answerInfo.statistic[2] = missCount == null ? 0 : Integer.parseInt(missCount.trim());
        int right = answerInfo.statistic[0];
        int total = answerInfo.statistic[0] + answerInfo.statistic[1] + answerInfo.statistic[2];
        // Integer percentage of right answers: 7 right, 2 wrong and 1 missed gives 70, and 2 of 3
        // gives 66. A total of 0 gives 0.
        answerInfo.score = String.valueOf(total == 0 ? 0 : right * 100 / total);
        answerInfo.exp = Integer.parseInt(answer.getData().getTotalAwardsCowrieCount());
        answerInfo.money = Integer.parseInt(answer.getData().getTotalAwardsCount());
        QuizFeedBackDialogFragment.show(data.getData().getQuestionType(), answerInfo);
    }
}
