/*
 * RecyclerView adapter that shows one row per EnvObject. Each row has the environment name and a
 * state label. updateItems replaces its whole list and triggers a full refresh. Each bound row
 * gets a click listener built from this adapter and the row position. The item click listener is
 * set from outside and read through the static accessor.
 */
package com.cyvonex.app.debug.config.view.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.app.debug.R;
import com.cyvonex.app.debug.config.view.model.EnvObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItemClickListener;

/**
 *recycleview，
 *其中itemview有两个textview
 */

public class SelectEnvAdapter extends RecyclerView.Adapter<SelectEnvAdapter.ItemViewHolder>{

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView envText;
        public TextView stateText;
        public ItemViewHolder(View itemView) {
            super(itemView);
            envText=itemView.findViewById(R.id.debug_select_env_list_item_env_text);
            stateText=itemView.findViewById(R.id.debug_select_env_list_item_state_text);
        }
    }

    /**
     * Owned by the adapter; updateItems copies only the non-null entries into it.
     */
    public List<EnvObject>items=new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    /**
     * Returns the live backing list as a raw List, so changes made through it affect what is
     * displayed.
     */
    public static List getItems(SelectEnvAdapter adapter) {
        return adapter.items;
    }

    public static OnItemClickListener getOnItemClickListener(SelectEnvAdapter adapter) {
        return adapter.onItemClickListener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is cleared before the null or empty check, so passing null or an empty list empties
     * the display.
     */
    public void updateItems(List<EnvObject>envInfos)
    {
        items.clear();
        if (envInfos!=null&&!(envInfos.size()==0)){
            for(EnvObject item:envInfos)
            {
                if(item==null)
                {
                    continue;
                }
                items.add(item);
            }
        }

        // Signals a full data change rather than per-item changes.
        notifyDataSetChanged();
    }

    /**
     * 创建itemviewholder的对象
     * @param parent 父view
     * @param viewType view 类型
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_debug_debug_select_env_list_item_layout,parent,false);
        ItemViewHolder holder=new ItemViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        EnvObject item=items.get(position);
        if(item==null)
        {
            holder.envText.setText("-unknown-");
            holder.envText.setTextColor(Color.GRAY);

            holder.stateText.setText("");
            return;
        }

        //设置背景，点击事件以及字体颜色
        holder.itemView.setBackgroundResource(R.drawable.lib_debug_debug_select_env_item_background_selector);
        // A new listener is made on every bind, carrying the position this holder was bound at.
        holder.itemView.setOnClickListener(new AdapterItemClickListener(this,position));
        holder.envText.setText(item.name);
        // NORMAL shows black text and no label, SELECTED shows black text labeled "selected", and
        // UNKNOWN or a null state falls to gray text with no label.
        if(item.state==EnvObject.State.NORMAL)
        {
            holder.envText.setTextColor(Color.BLACK);
            holder.stateText.setText("");
        }else if(item.state==EnvObject.State.SELECTED)
        {
            holder.envText.setTextColor(Color.BLACK);
            holder.stateText.setText("selected");
        }
        else
        {
            holder.envText.setTextColor(Color.GRAY);
            holder.stateText.setText("");
        }
    }

    /**
     * Receives the clicked view together with the row's EnvObject.
     */
    public interface OnItemClickListener
    {
        void onItemClick(View view,EnvObject item);
    }
}
