package com.solvimex.multiitem.adapter.holder;

import android.view.View;

/**
 * Renders one item class for {@link com.solvimex.multiitem.adapter.BaseItemAdapter}: gives the row
 * layout and binds an item of type T to a holder.
 */
public abstract class BaseViewHolderManager<T> {

    public abstract int getItemLayoutId();

    public abstract void onBindViewHolder(BaseViewHolder holder, T data);

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(View itemView, int id) {
        return (V) itemView.findViewById(id);
    }

    public <V extends View> V getView(BaseViewHolder holder, int id) {
        return holder.getView(id);
    }
}
