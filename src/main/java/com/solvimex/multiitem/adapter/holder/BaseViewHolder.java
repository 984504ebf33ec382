package com.solvimex.multiitem.adapter.holder;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of {@link com.solvimex.multiitem.adapter.BaseItemAdapter}: caches looked-up child views
 * and keeps the item it was last bound with.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private Object itemData;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    /** The row's current position in its adapter, or -1 when it has none. */
    public int getItemPosition() {
        return getBindingAdapterPosition();
    }

    public Object getItemData() {
        return itemData;
    }

    public void setItemData(Object itemData) {
        this.itemData = itemData;
    }
}
