/*
 * Lists every answer option of a reading topic and lets the user fill a fixed number of answer
 * slots, one per right answer, by tapping options in order. Rows follow allAnswerHeads and are
 * resolved to items through the head-to-item map. A row is coloured USER while its head is in
 * userAnswers and DEFAULT otherwise. selectAnswer writes a tap into the first free slot and
 * clearAnswer empties one slot, while setSelectable or setShowAnswer stop further taps. The
 * topic's kind chooses between a layout with head and text combined and one with a separate head
 * view.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerState;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicRead;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import unnamed.NullChecks;


public class ReadAnswerAdapter extends RecyclerView.Adapter<ReadAnswerAdapter.ReadAnswerViewHolder> {
    public final List<String> userAnswers;//用户答案列表
    public final List<String> rightAnswerHeads; // 正确答案head
    public final List<String> allAnswerHeads; // 所有答案选项head
    public HashMap<String, RBSingleTopicRead.ItemsBean> allAnswerMappings; //head -> item
    public RBSingleTopicRead topic;
    public boolean showAnswer;
    public boolean selectable;

    public ReadAnswerAdapter(RBSingleTopicRead topic) {
        NullChecks.requireNonNull(topic.getItems(), "illegal args!");
        NullChecks.requireNonNull(topic, "illegal args!");
        this.topic = topic;
        rightAnswerHeads = topic.getRightAnswerHeads();
        userAnswers = new ArrayList<>(rightAnswerHeads.size());
        allAnswerHeads = topic.getAllAnswerHeads();
        allAnswerMappings = topic.getAllAnswerMappings();
        // One slot per right answer, each starting as "" for unfilled; after this loop the class
        // only sets entries, never adds or removes them.
        for (int i = 0; i < rightAnswerHeads.size(); i++) {
            userAnswers.add("");
        }
        showAnswer = false;
        selectable = true;
    }

    @Override
    public void onBindViewHolder(@NonNull ReadAnswerViewHolder holder, final int i) {
        // Row i shows the option whose head is allAnswerHeads[i]; a head missing from the map
        // gives a null bean.
        RBSingleTopicRead.ItemsBean bean = allAnswerMappings.get(allAnswerHeads.get(i));
        holder.itemView.setOnClickListener(view -> {
            selectAnswer(i, bean);
        });
        // Only USER or DEFAULT is drawn here; showAnswer does not change row colours.
        holder.bind(userAnswers.contains(allAnswerHeads.get(i)) ?
                AnswerState.USER :
                AnswerState.DEFAULT, bean);
    }

    /**
     * Does not rebind; it only makes selectAnswer ignore further taps.
     */
    public void setShowAnswer(boolean show) {
        showAnswer = show;
    }

    @Override
    public int getItemCount() {
        return allAnswerHeads.size();
    }

    public boolean isShowAnswer() {
        return showAnswer;
    }

    @NonNull
    @Override
    public ReadAnswerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Kind "text-3" uses the combined layout, where head and text share answerTv; any other
        // kind uses the layout with a separate head view.
        if (topic.getKind().equals("text-3")) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.read_text_4, viewGroup, false);
            return new ReadAnswerViewHolder(view, true);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.read_text_2, viewGroup, false);
            return new ReadAnswerViewHolder(view, false);
        }
    }

    /**
     * Fills the first empty slot with the tapped head. With two slots ["B", ""], tapping D gives
     * ["B", "D"]; a later tap on C finds no empty slot and changes nothing, and tapping B again
     * returns early because B is already chosen.
     */
    public final void selectAnswer(int pos, RBSingleTopicRead.ItemsBean bean) {
        if (!selectable || isShowAnswer() || userAnswers.contains(bean.getHead())) {
            return;
        }
        int index = -1;
        for (int i = 0; i < userAnswers.size(); i++) {
            if (userAnswers.get(i).equals("")) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            userAnswers.set(index, bean.getHead());
        }
        // Row pos is refreshed even when every slot was already full and nothing changed.
        notifyItemChanged(pos);
    }

    /**
     * i is a slot index in userAnswers, not an adapter position; the whole list rebinds because
     * the freed head's row is not known here.
     */
    public void clearAnswer(int i) {
        userAnswers.set(i, "");
        notifyDataSetChanged();
    }

    /**
     * Live list in slot order, with "" for each unfilled slot.
     */
    public List<String> getUserAnswers() {
        return userAnswers;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    static class ReadAnswerViewHolder extends RecyclerView.ViewHolder {
        // combined 为 true 时 head 与答案合并显示在 answerTv 中
        public TextView answerTv;
        public boolean combined;
        public TextView headTv;

        public ReadAnswerViewHolder(@NonNull View itemView, boolean combined) {
            super(itemView);
            answerTv = itemView.findViewById(R.id.read_answer_tv);
            this.combined = combined;
            // In the combined layout headTv stays null, so only the separate-head branch of bind
            // touches it.
            if (!combined) {
                headTv = itemView.findViewById(R.id.read_answer_head);
            }

        }

        /**
         * Only DEFAULT and USER change colours; any other state keeps the colours from the row's
         * previous bind.
         */
        public void bind(AnswerState state, RBSingleTopicRead.ItemsBean bean) {
            if (combined) {
                answerTv.setText(bean.getHead() + "." + bean.getText());
                if (state == AnswerState.DEFAULT) {
                    answerTv.setTextColor(itemView.getResources().getColor(R.color.quiz_text_black));
                } else if (state == AnswerState.USER) {
                    answerTv.setTextColor(itemView.getResources().getColor(R.color.answer_bg_gray));
                }
            } else {
                headTv.setText(bean.getHead() + ".");
                answerTv.setText(bean.getText());
                if (state == AnswerState.DEFAULT) {
                    answerTv.setTextColor(itemView.getResources().getColor(R.color.quiz_text_black));
                    headTv.setTextColor(itemView.getResources().getColor(R.color.quiz_text_black));
                } else if (state == AnswerState.USER) {
                    answerTv.setTextColor(itemView.getResources().getColor(R.color.answer_bg_gray));
                    headTv.setTextColor(itemView.getResources().getColor(R.color.answer_bg_gray));
                }
            }

        }
    }
}
