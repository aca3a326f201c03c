/*
 * Shows a reading question made of an optional image, a title with a type label, a passage whose
 * answer blanks are built by QuizAnswerUtils, and a sliding drawer of answer options. loadData
 * reads the question back, fills the header, builds the adapter and renders the passage from the
 * adapter's current answers. A click listener on the passage clears one answer and renders the
 * passage again. When the result is shown, the passage is rebuilt with the result flag.
 * getAnswerPostBody turns the per-blank states into counts, a JSON code array and a score for
 * submission.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.quiz.content;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerState;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPSingleTopicAnswerRead;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicRead;
import com.cyvonex.fengxiao.classroom.view.fragment.adapter.ReadAnswerAdapter;
import com.cyvonex.fengxiao.classroom.view.widget.WrappingSlidingDrawer;

import java.util.List;

import unnamed.AnswerDataObserver;
import unnamed.GsonHelper;
import unnamed.QuizAnswerUtils;

/**
 * 阅读题
 */
public class TopicFragmentRead extends QuizFragmentContent {
    public static final String TAG = "TopicFragmentRead";
    public ImageView topicImg;
    public TextView topicText;
    public TextView topicContent;
    public TextView topicOrder;
    public RecyclerView answerList;
    public WrappingSlidingDrawer drawer;
    public RBSingleTopicRead data;
    public ReadAnswerAdapter answerAdapter;
    public AdapterView.OnItemClickListener listener;

    public static TopicFragmentRead newInstance(RBSingleTopicRead data, boolean isDialog) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        TopicFragmentRead topic = new TopicFragmentRead();
        topic.setArguments(bundle);
        topic.data = data;
        topic.setShowsDialog(isDialog);
        return topic;
    }

    @Override
    public Object getAnswerPostBody() {
        // Starts from the base post body, cast to the reading type, and adds to whatever counts it
        // already holds.
        RPSingleTopicAnswerRead postBody = (RPSingleTopicAnswerRead) super.getAnswerPostBody();

        AnswerState[] states = answerStats(true);

        int[] states2 = new int[states.length];
        // Each blank becomes a code: unanswered is 2 and counts as a miss, right is 1, wrong is 0.
        // For example, states RIGHT, DEFAULT, WRONG serialise as "[1,2,0]" and add one to each
        // count.
        for (int i = 0; i < states.length; i++) {
            AnswerState state = states[i];
            if (state == AnswerState.DEFAULT) {
                postBody.setMissCount(postBody.getMissCount() + 1);
                states2[i] = 2;
            } else if (state == AnswerState.USER) {
                // A blank still in the USER state after answerStats(true) is not expected, and it
                // aborts the submission.
                throw new IllegalStateException("?");
            } else if (state == AnswerState.RIGHT) {
                states2[i] = 1;
                postBody.setRightCount(postBody.getRightCount() + 1);
            } else if (state == AnswerState.WRONG) {
                states2[i] = 0;
                postBody.setWrongCount(postBody.getWrongCount() + 1);
            }
        }
        postBody.setIsRightJsonStr(GsonHelper.getGson().toJson(states2));
        // The award count is the sum of the item scores for the blanks the user got right.
        postBody.setRightAwardsCount(getScore(getUserAnswerHeads()));
        return postBody;
    }

    /**
     * Compares the two lists position by position, ignoring case, up to the shorter list; blanks
     * left empty score nothing. For example, right answers A, B, C and user answers a, "", C add
     * the scores of items 0 and 2.
     */
    private int getScore(List<String> userAnswers) {
        if (userAnswers == null || userAnswers.size() == 0) {
            return 0;
        }

        List<String> answers = getRightAnswerHeads();
        int total = 0;
        for (int i = 0; i < answers.size() && i <= userAnswers.size() - 1; i++) {
            if (!TextUtils.isEmpty(userAnswers.get(i))) {
                if (userAnswers.get(i).equalsIgnoreCase(answers.get(i))) {
                    total += data.getItems().get(i).getScore();
                }
            }
        }
        return total;
    }

    @Override
    public RBSingleTopicBase getData() {
        return data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_read_base;
    }

    @Override
    public List<String> getRightAnswerHeads() {
        return data.getRightAnswerHeads();
    }

    @Override
    public List<String> getUserAnswerHeads() {
        return answerAdapter == null ? null : answerAdapter.getUserAnswers();
    }

    @Override
    public void initView(View view) {
        topicImg = view.findViewById(R.id.topic_img);
        topicText = view.findViewById(R.id.topic_text);

        topicContent = view.findViewById(R.id.topic_content);
        // LinkMovementMethod lets clickable spans in the passage receive taps, and a tapped span
        // is highlighted in the gray answer colour.
        topicContent.setMovementMethod(LinkMovementMethod.getInstance());
        topicContent.setHighlightColor(getResources().getColor(R.color.answer_bg_gray));

        topicOrder = view.findViewById(R.id.topic_order);
        answerList = view.findViewById(R.id.answer_list_drag);
        drawer = view.findViewById(R.id.topic_read_drawer);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        Bundle bundle = savedInstanceState == null
                ? getArguments()
                : savedInstanceState;
        data = (RBSingleTopicRead) bundle.getSerializable("data");
        topicOrder.setText(data.getOrder() + ".");

        if (!TextUtils.isEmpty(data.getImage())) {
            topicImg.setVisibility(View.VISIBLE);

            RequestBuilder<Drawable> request = Glide.with(getActivity())
                    .load(data.getImage());
            request.apply(QuizAnswerUtils.defaultImageOptions());
            request.into(topicImg);

        } else {
            topicImg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getTitle())) {
            topicText.setVisibility(View.VISIBLE);
            topicText.setText(data.getTitle() + " (阅读题)");
        } else {
            topicText.setVisibility(View.VISIBLE);
            topicText.setText(" (阅读题)");
        }

        List<RBSingleTopicRead.ItemsBean> item = data.getItems();
        // With no items the drawer is hidden, and no adapter, observers or listener are set up.
        // getSpannableReadContent needs the adapter, so it must not run in this state.
        if (item == null || item.size() == 0) {
            drawer.setVisibility(View.GONE);
            return;
        }

        drawer.open();
        answerAdapter = new ReadAnswerAdapter(data);
        // The observer gets this fragment so it can react when the adapter's data changes.
        answerAdapter.registerAdapterDataObserver(new AnswerDataObserver(this));

        answerList.setHasFixedSize(true);
        // Kind "text-3" gets four columns; any other kind gets two.
        answerList.setLayoutManager(new GridLayoutManager(
                getActivity(),
                data.getKind().equals("text-3") ? 4 : 2));
        answerList.setAdapter(answerAdapter);

        quizFragmentViewModel.getShowResult().observe(this, (visible) -> {
            if (visible) {
                // On reveal the adapter shows the answers, and the passage is rebuilt so the
                // result flag applies to it.
                answerAdapter.setShowAnswer(visible);
                topicContent.setText(getSpannableReadContent());
            }
        });

        quizFragmentViewModel.getAnswerEnabled().observe(this, (value) -> {
            if (!value) {
                answerAdapter.setSelectable(value);
            }
        });

        // Must be assigned before the first render below, because buildAnswerText receives this
        // listener for taps on the passage. A tap clears the answer at that position and renders
        // the passage again.
        listener = (parent, view1, position, id) -> {
            SensorsDataAutoTrackHelper.trackListView(parent, view1, position);
            answerAdapter.clearAnswer(position);
            topicContent.setText(getSpannableReadContent());
        };
        topicContent.setText(getSpannableReadContent());
    }

    /**
     * Rebuilds the passage from the current user answers, the result flag and whether the kind is
     * "text-3". It is only valid after loadData has found items and built the adapter.
     */
    public final SpannableStringBuilder getSpannableReadContent() {
        return QuizAnswerUtils.buildAnswerText(
                data,
                answerAdapter.getUserAnswers(),
                listener,
                quizFragmentViewModel.getShowResult().getValue(),
                data.getKind().equals("text-3"),
                getActivity());
    }
}
