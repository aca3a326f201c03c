/*
 * A subclass builds the footer view, is told how far the user has pulled and when it is released,
 * and is told when a load starts and when it ends.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 上拉加载列表底部的加载 view：上拉时、松手时、开始和结束加载时得到通知
 */
public abstract class BaseLoadMoreView {
    public View contentView;

    public abstract View onCreateView(Context context, RecyclerView recyclerView);

    /**
     * progress 为上拉距离与加载 view 高度之比，diff 为上拉的像素
     */
    public abstract boolean onPullStart(float progress, int diff);

    public abstract boolean onPullEnd(float progress, int diff);

    public abstract void onLoadStart();

    public abstract void onLoadEnd();
}
