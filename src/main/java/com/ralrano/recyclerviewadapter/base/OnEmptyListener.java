package com.ralrano.recyclerviewadapter.base;

/** Supplies and fills the row a {@link BaseRecyclerAdapter} shows while it has no data. */
public interface OnEmptyListener {

    void setEmptyView(ViewHolder holder, int imgRes, String text);

    int getEmptyLayoutId();
}
