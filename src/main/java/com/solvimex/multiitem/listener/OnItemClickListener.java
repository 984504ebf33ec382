package com.solvimex.multiitem.listener;

import com.solvimex.multiitem.adapter.holder.BaseViewHolder;

/** Called when a data row of a {@link com.solvimex.multiitem.adapter.BaseItemAdapter} is tapped. */
public interface OnItemClickListener {
    void onItemClick(BaseViewHolder viewHolder);
}
