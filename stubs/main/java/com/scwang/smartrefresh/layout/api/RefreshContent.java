// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshContent (served by
// no registry): the wrapped content of a refresh layout; no member of it is called here.
package com.scwang.smartrefresh.layout.api;

public interface RefreshContent {
}
