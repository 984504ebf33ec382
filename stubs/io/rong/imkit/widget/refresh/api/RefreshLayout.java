// Stand-in for the RongCloud IMKit io.rong.imkit.widget.refresh.api.RefreshLayout: the pull-to-refresh
// of the message list.
package io.rong.imkit.widget.refresh.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
