// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout), which Maven
// Central does not serve: the layout as its listeners are handed it (the code calls nothing on it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
