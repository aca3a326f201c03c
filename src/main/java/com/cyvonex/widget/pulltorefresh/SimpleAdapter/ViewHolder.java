/*
 * Row holder that keeps the inflated root view, the context and an initially empty
 * SparseArrayCompat of views; create inflates a layout id into a new holder.
 */
package com.cyvonex.widget.pulltorefresh.SimpleAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public SparseArrayCompat<View> views;
    public Context context;

    public ViewHolder(Context context, View itemView, ViewGroup parent) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        views = new SparseArrayCompat<View>();
    }

    /*
     * 根据layoutId新建ViewHolder
     * */
    public static ViewHolder create(Context context, ViewGroup parent, int layoutId) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view, leaving RecyclerView to attach the row itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView, parent);
    }

}
