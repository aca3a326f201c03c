// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.constant.RefreshState (the
// library is served by no registry): the states of a pull to refresh.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * Only four states here; the library adds load-more and finishing states.
     */
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing
}
