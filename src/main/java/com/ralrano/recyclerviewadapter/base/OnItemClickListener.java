package com.ralrano.recyclerviewadapter.base;

import android.view.View;

/** Called for a tap on a row, or on one of the child views the row registered. */
public interface OnItemClickListener<T> {
    void onItemClick(BaseRecyclerAdapter<T> adapter, ViewHolder holder, View view, int position);
}
