/*
 * Shows a plain list of left-hand quiz items, each as its head followed by a period and then its
 * text content.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicDrag;

import java.util.List;

public class DragLeftContentAdapter extends RecyclerView.Adapter<DragLeftContentAdapter.LeftContentViewHolder> {
    /**
     * Must be assigned before the RecyclerView asks for the count, because getItemCount
     * dereferences it.
     */
    public List<RBSingleTopicDrag.ItemsBean.ABean> items;

    @Override
    public void onBindViewHolder(@NonNull LeftContentViewHolder holder, int position) {
        // Only the head and text are bound; an item's image URL is not shown here.
        String order = items.get(position).getHead() + ".";
        String content = items.get(position).getContent();
        holder.getOrderText().setText(order);
        holder.getContentText().setText(content);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public LeftContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeftContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.drag_content_item,null));
    }

    static class LeftContentViewHolder extends RecyclerView.ViewHolder {
        public TextView orderText;
        public TextView contentText;
        public LeftContentViewHolder(@NonNull View itemView) {
            super(itemView);
            orderText = itemView.findViewById(R.id.drag_content_order);
            contentText = itemView.findViewById(R.id.drag_content_tv);
        }

        public TextView getContentText() {
            return contentText;
        }

        public TextView getOrderText() {
            return orderText;
        }
    }


}
