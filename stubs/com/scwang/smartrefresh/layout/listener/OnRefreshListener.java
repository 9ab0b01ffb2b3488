// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by any registry here:
// the pull-down listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called once when the layout enters the refreshing state (released past the header, or autoRefresh).
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
