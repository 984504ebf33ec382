package com.solvimex.multiitem.listener;

/** Called when a list is scrolled to its end and should load the next page. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
