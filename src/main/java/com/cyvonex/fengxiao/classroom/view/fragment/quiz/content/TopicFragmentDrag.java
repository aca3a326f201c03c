/*
 * Shows a drag-to-match question: the title followed by a coloured instruction hint, and a
 * three-column grid of answer cards that the user rearranges by dragging. newInstance stores the
 * question under the "data" key, and loadData reads it back from the saved state or the arguments
 * before it builds the adapter. The adapter is the only source of the user's answer heads. Two
 * view-model streams later reveal the result labels and lock the grid.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.quiz.content;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicDrag;
import com.cyvonex.fengxiao.classroom.view.fragment.adapter.DragAnswerAdapter;

import java.util.List;

import unnamed.DragItemTouchCallback;
import unnamed.DragTouchListener;
import unnamed.FragmentGridLayoutManager;

public class TopicFragmentDrag extends QuizFragmentContent {
    public static final String TAG = "TopicFragmentDrag";
    public TextView user;
    public TextView right;
    public TextView title;
    public RBSingleTopicDrag data;
    public RecyclerView answer;
    public DragAnswerAdapter answerAdapter;

    /**
     * Keeps the question both in the field and in the arguments bundle, so a recreated fragment
     * can still find it under "data" in loadData.
     */
    public static TopicFragmentDrag newInstance(RBSingleTopicDrag data, boolean isDialog) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        TopicFragmentDrag topicFragmentDrag = new TopicFragmentDrag();
        topicFragmentDrag.data = data;
        topicFragmentDrag.setArguments(bundle);
        topicFragmentDrag.setShowsDialog(isDialog);
        return topicFragmentDrag;
    }

    public List getAllAnswers() {
        return data.getAllAnswer();
    }

    @Override
    public Object getAnswerPostBody() {
        return super.getAnswerPostBody();
    }

    @Override
    public RBSingleTopicBase getData() {
        return data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_drag_base;
    }

    @Override
    public List<String> getRightAnswerHeads() {
        return data.getRightAnswerHeads();
    }

    @Override
    public List<String> getUserAnswerHeads() {
        // Null until loadData has built the adapter, so callers that ask earlier get null, not an
        // empty list.
        return answerAdapter == null ? null : answerAdapter.getUserAnswerHeads();
    }

    @Override
    public void initView(View view) {
        title = view.findViewById(R.id.topic_text);
        answer = view.findViewById(R.id.answer_list_drag);

        user = view.findViewById(R.id.drag_answer_user_tv);
        // Both result labels start INVISIBLE, which keeps their layout space, and they are shown
        // only when the result is revealed.
        user.setVisibility(View.INVISIBLE);
        right = view.findViewById(R.id.drag_answer_right_tv);
        right.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // A saved state takes priority over the arguments; both hold the question under "data".
        Bundle bundle = savedInstanceState == null
                ? getArguments()
                : savedInstanceState;
        data = (RBSingleTopicDrag) bundle.getSerializable("data");


        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The order and title come first, with a trailing space, so the hint appended next sits at
        // the very end of the builder; the span range below depends on that.
        spannableStringBuilder.append(data.getOrder() + "." + data.getTitle() + " ");
        ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        spannableStringBuilder.append("（请将最右侧卡片拖拽至与左侧题目对应的方块中哦~）");

        // colour the 25-character hint appended above
        spannableStringBuilder.setSpan(color, spannableStringBuilder.length() - 25, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(spannableStringBuilder);

        answerAdapter = new DragAnswerAdapter(data);

        FragmentGridLayoutManager layoutManager = new FragmentGridLayoutManager(this, getActivity(),
                3,
                RecyclerView.VERTICAL, false);

        answer.setNestedScrollingEnabled(false);
        answer.setHasFixedSize(true);
        answer.setLayoutManager(layoutManager);
        answer.addItemDecoration(answerAdapter.getItemDecoration());
        answer.setAdapter(answerAdapter);

        // The same ItemTouchHelper is attached to the list and also handed to the touch listener,
        // so both work through one drag controller.
        ItemTouchHelper drag = new ItemTouchHelper(new DragItemTouchCallback(this, answerAdapter));
        drag.attachToRecyclerView(answer);

        answer.addOnItemTouchListener(new DragTouchListener(this, answer, drag));

        // Only true acts: the labels appear and the adapter switches to checked mode. A later
        // false does not hide them again.
        quizFragmentViewModel.getShowResult().observe(this, (visible) -> {
            if (visible) {
                user.setVisibility(View.VISIBLE);
                right.setVisibility(View.VISIBLE);
                answerAdapter.setChecked(visible);
            }
        });

        // Only false acts, so once answering is disabled the adapter stays disabled.
        quizFragmentViewModel.getAnswerEnabled().observe(this, (value) -> {
            if (!value) {
                answerAdapter.setEnabled(value);
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the question under the same "data" key that loadData reads back.
        outState.putSerializable("data", data);
    }
}
