// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by any registry here:
// the interface the listeners receive.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The refresh layout as its listeners see it. Only the members the app calls.
 */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Ends the refreshing state now. */
    RefreshLayout finishRefresh();

    /** Ends the refreshing state after {@code delayed} milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the loading state now. */
    RefreshLayout finishLoadmore();

    /** Ends the loading state after {@code delayed} milliseconds. */
    RefreshLayout finishLoadmore(int delayed);

    /** Opens the header and refreshes as if the user had pulled; false if refresh is off or busy. */
    boolean autoRefresh();

    boolean isRefreshing();

    boolean isLoading();
}
