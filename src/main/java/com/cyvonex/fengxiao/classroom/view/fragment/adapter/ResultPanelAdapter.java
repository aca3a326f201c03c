/*
 * Builds the answer-sheet panel for a finished quiz: a flat list of title rows and content rows,
 * where each content row holds a strip of numbered cells, one per question. Each
 * PaperResultState's type picks the row kind in getItemViewType and onCreateViewHolder. Content
 * rows pass their children to addChildren, which draws each child's AnswerState as a coloured
 * cell. Cell taps go to the AdapterView.OnItemClickListener set through setOnItemClickListener,
 * carrying the child's index and uuid.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.adapter;

import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerState;
import com.cyvonex.fengxiao.classroom.core.bean.PaperResultState;

import java.util.List;
import java.util.Locale;

import unnamed.DimenUtils;

/**
 * 答题结果面板
 */
public class ResultPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given; a null list shows no rows.
     */
    public final List<PaperResultState> results;
    /**
     * Read at bind time and captured by each cell's click handler, so cells bound before
     * setOnItemClickListener keep the earlier listener until they are rebound.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public ResultPanelAdapter(final List<PaperResultState> resultStates) {
        this.results = resultStates;
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind is the state's own type field: 274 for content, 927 for title; any other
        // value makes onCreateViewHolder throw.
        PaperResultState bean = results.get(position);
        return bean.type;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        final PaperResultState state = results.get(i);
        if (viewHolder instanceof ContentViewHolder) {
            ContentViewHolder holder = (ContentViewHolder) viewHolder;
            if (state.children != null || state.children.size() != 0) {
                holder.addChildren(state.children, itemClickListener);
            } else {
                throw new IllegalStateException("state.children == null && state.childCount != 0");
            }
        } else if (viewHolder instanceof TitleViewHolder) {
            TitleViewHolder holder = (TitleViewHolder) viewHolder;
            // Shows the number of children, or 0 when there are none: five children give "(共5小题)".
            // The type label is a fixed string.
            holder.setCount(String.format(Locale.CHINA, "(共%d小题)", state.children != null && state.children.size() != 0 ? state.children.size() : 0));
            holder.setType("阅读题");
        } else {
            throw new IllegalStateException("viewHolder invalid!");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder holder;
        // Each type is matched to its layout here; an unknown type throws rather than falling back
        // to a default row.
        if (type == 274) {
            View view = inflater.inflate(R.layout.paper_result_content, viewGroup, false);
            holder = new ContentViewHolder(view);
        } else if (type == 927) {
            View view = inflater.inflate(R.layout.paper_result_title, viewGroup, false);
            holder = new TitleViewHolder(view);
        } else {
            throw new IllegalStateException("adapter item type invalid!");
        }
        return holder;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView typeTv;
        public TextView countTv;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            typeTv = itemView.findViewById(R.id.paper_result_quiz_type);
            countTv = itemView.findViewById(R.id.paper_result_quiz_count);
        }

        public void setCount(String type) {
            countTv.setText(type);
        }

        public void setType(String type) {
            typeTv.setText(type);
        }
    }

    /**
     * Row whose LinearLayout container is refilled on every bind with one cell view per child.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.paper_result_container);
        }


        /**
         * Existing cells are removed from the container on each bind before the new set is
         * appended. Children of any other type are logged and skipped.
         */
        public void addChildren(List<PaperResultState> children, AdapterView.OnItemClickListener listener) {
            container.removeAllViews();
            if (children == null || children.isEmpty()) {
                return;
            }
            for (final PaperResultState state : children) {
                if (state.type != 270) {
                    Log.e("ResultPanelAdapter", "addChildren: ", new IllegalArgumentException("state.type != PaperResultState.TYPE_NORMAL"));
                    continue;
                }
                final TextView childTv = new TextView(itemView.getContext());
                childTv.setTextColor(Color.WHITE);
                childTv.setTag(state);
                childTv.setGravity(Gravity.CENTER);
                // Reports a null AdapterView, the cell view, state.index as the position and
                // state.uuid as the id.
                childTv.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(null, childTv, state.index, state.uuid);
                    }
                });

                // Cells are numbered from 1, so a uuid of 0 shows "1".
                childTv.setText(String.valueOf(state.uuid + 1));
                // RIGHT, WRONG and USER get their own backgrounds with white text; every other
                // state, such as DEFAULT or MISS, gets the default background and the userAnswer
                // text colour.
                if (state.answerState == AnswerState.RIGHT) {
                    childTv.setBackgroundResource(R.mipmap.paper_result_right);
                } else if (state.answerState == AnswerState.WRONG) {
                    childTv.setBackgroundResource(R.mipmap.paper_result_wrong);
                } else if (state.answerState == AnswerState.USER) {
                    childTv.setBackgroundResource(R.mipmap.paper_result_user);
                } else {
                    childTv.setTextColor(itemView.getResources().getColor(R.color.userAnswer));
                    childTv.setBackgroundResource(R.mipmap.paper_result_default);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 2dp converted to pixels and used as the cell's left and right padding; each cell
                // is 48dp square with 4dp of bottom padding.
                int margin = (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, itemView.getResources().getDisplayMetrics());
                params.width = DimenUtils.dpToPx(48);
                params.height = DimenUtils.dpToPx(48);
                childTv.setLayoutParams(params);
                childTv.setPadding(margin, 0, margin, DimenUtils.dpToPx(4));
                // Cells are appended in the order of the children list.
                container.addView(childTv);
            }
        }
    }
}
