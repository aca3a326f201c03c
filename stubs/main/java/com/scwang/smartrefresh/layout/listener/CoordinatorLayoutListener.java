// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener
// (served by no registry): told, as an AppBarLayout scrolls, whether pulling down and pulling up may
// still start.
package com.scwang.smartrefresh.layout.listener;

public interface CoordinatorLayoutListener {

    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
