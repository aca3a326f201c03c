// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshInternal (served by
// no registry): the base type of a refresh header or footer; no member of it is called here.
package com.scwang.smartrefresh.layout.api;

public interface RefreshInternal {
}
