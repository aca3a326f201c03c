/*
 * Abstract RecyclerView adapter over a raw, untyped item list. onCreateViewHolder asks the
 * subclass for a layout id for each view type and inflates it through ViewHolder.create.
 * onBindViewHolder hands the holder, the row's view type and its item to the subclass's bindItem.
 * Subclasses must assign items and context before the RecyclerView first queries the adapter.
 */
package com.cyvonex.widget.pulltorefresh.SimpleAdapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 又封装一层的adapter,方便对多数据模块使用
 */
public abstract class MultiTypeAdapter extends RecyclerView.Adapter<ViewHolder> {

    //所有的数据items但是这里不是泛型，只有子类才是
    public ArrayList items;
    public Context context;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //传了holder contentItem viewtype
        bindItem(holder, getItemViewType(position), items.get(position));
    }

    //根据viewType绑定对应的contentItem
    public abstract void bindItem(ViewHolder holder, int viewType, Object contentItem);

    @Override
    public int getItemCount() {
        // A null items list throws here, so the list must exist before the adapter is attached.
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resId = resolveViewType(viewType);
        return ViewHolder.create(context, parent,resId);
    }

    //根据viewType返回要加载的layoutId
    public abstract int resolveViewType(int viewType);

    //用position作为item id
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever items are inserted or removed ahead
        // of it.
        return position;
    }
}
