/*
 * Keeps the rows in dataList and maps each item type to a layout id in layouts. getItemCount and
 * getItemViewType switch to a single TYPE_EMPTY row when the placeholder is enabled and the list
 * is empty. onCreateViewHolder inflates either the placeholder or the registered layout, and gives
 * each data holder one click listener. onBindViewHolder fills the placeholder itself, or calls
 * setItemViewData and then setItemViewListener. Every mutator checks the placeholder state around
 * its change and falls back to notifyDataSetChanged when the row count jumps between the
 * placeholder and real rows.
 */
package com.ralrano.recyclerviewadapter.base;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Layouts are registered per item type (items implementing
 * {@link ItemType} choose theirs, others use type 0); subclasses bind a row in
 * {@link #setItemViewData} and register its clickable views in {@link #setItemViewListener}.
 * After {@link #setEmptyBackground} an empty list shows one placeholder row.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Reserved view type of the placeholder row; an item type registered with this value would be
     * taken for the placeholder.
     */
    private static final int TYPE_EMPTY = Integer.MIN_VALUE;

    /**
     * Item type to layout id. A type with no entry reads back as 0 in onCreateViewHolder, which is
     * no layout, so every type getItemViewType can return must be registered before the list is
     * shown.
     */
    private final SparseIntArray layouts = new SparseIntArray();
    private final List<T> dataList = new ArrayList<>();

    private OnItemClickListener<T> onItemClickListener;
    private OnEmptyListener onEmptyListener;
    /**
     * Set by setEmptyBackground; nothing here clears it, so once set the placeholder appears
     * whenever dataList is empty.
     */
    private boolean showEmpty;
    private int emptyImgRes;
    private String emptyText;

    public BaseRecyclerAdapter() {
    }

    /** Adapter whose items all use this layout (type 0). */
    public BaseRecyclerAdapter(int dataLayoutId) {
        addLayout(dataLayoutId, 0);
    }

    public BaseRecyclerAdapter(ItemLayoutType... layoutTypes) {
        addLayouts(layoutTypes);
    }

    public void addLayout(int layoutId, int itemType) {
        // A second layout for the same item type replaces the first.
        layouts.put(itemType, layoutId);
    }

    public void addLayouts(ItemLayoutType... layoutTypes) {
        for (ItemLayoutType type : layoutTypes) {
            addLayout(type.getLayoutId(), type.getItemType());
        }
    }

    /** Binds the item's data to the row; viewType is the item's layout type. */
    protected abstract void setItemViewData(ViewHolder holder, T data, int viewType);

    /** Registers which of the row's views report taps to the item click listener. */
    protected void setItemViewListener(ViewHolder holder) {
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnEmptyListener(OnEmptyListener listener) {
        onEmptyListener = listener;
    }

    /** Shows a placeholder row with this image and text while the list is empty. */
    public void setEmptyBackground(int imgRes, String text) {
        showEmpty = true;
        emptyImgRes = imgRes;
        emptyText = text;
        // Full refresh because the item count may change between 0 and 1 right away.
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public T getData(int position) {
        return dataList.get(position);
    }

    /** Replaces the items with a copy of the given list. */
    public void setNewData(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addNewData(T data) {
        addNewData(dataList.size(), data);
    }

    public void addNewData(int position, T data) {
        // Read before the insert: while the placeholder shows, position 0 is that row, so an
        // insert notice would leave the placeholder on screen; a full refresh replaces it.
        boolean wasEmpty = isEmptyShown();
        dataList.add(position, data);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position);
            // Rebinds the shifted rows, e.g. inserting at 2 into 5 items leaves 6 and rebinds
            // positions 2 to 5 (6 - 2 = 4 rows), so bindings that use the position stay current.
            notifyItemRangeChanged(position, dataList.size() - position);
        }
    }

    public void addNewData(List<T> data) {
        // Nothing to add: return without any notify call.
        if (data == null || data.isEmpty()) {
            return;
        }
        boolean wasEmpty = isEmptyShown();
        int start = dataList.size();
        dataList.addAll(data);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            // E.g. 3 items plus 2 new ones notify an insert at positions 3 and 4.
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void removeData(int position) {
        dataList.remove(position);
        // Checked after the removal: if that emptied the list, the last row turns into the
        // placeholder, so a full refresh; otherwise removing position 1 of 4 rebinds positions 1
        // and 2 of the 3 left.
        if (isEmptyShown()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, dataList.size() - position);
        }
    }

    public void removeData(T data) {
        // Finds the first element equal to data; no match removes nothing and sends no notice.
        int position = dataList.indexOf(data);
        if (position >= 0) {
            removeData(position);
        }
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    private boolean isEmptyShown() {
        return showEmpty && dataList.isEmpty();
    }

    @Override
    public int getItemCount() {
        return isEmptyShown() ? 1 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return TYPE_EMPTY;
        }
        T data = dataList.get(position);
        // Items that do not implement ItemType all share type 0, the type the single-layout
        // constructor registers.
        return data instanceof ItemType ? ((ItemType) data).getItemType(position) : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The placeholder comes from the listener's layout when one is set, otherwise from
            // createDefaultEmptyView.
            View view = onEmptyListener != null
                    ? LayoutInflater.from(parent.getContext()).inflate(onEmptyListener.getEmptyLayoutId(), parent, false)
                    : createDefaultEmptyView(parent.getContext());
            // No click listener: the placeholder row never goes through setItemViewListener.
            return new ViewHolder(view, null);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        // One-element array so the lambda can reach the holder it is being passed to. The position
        // is looked up at tap time, so rows moved without a rebind still report their current
        // index; NO_POSITION, a row being removed, is ignored.
        final ViewHolder[] holder = new ViewHolder[1];
        holder[0] = new ViewHolder(view, v -> {
            int position = holder[0].getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, holder[0], v, position);
            }
        });
        return holder[0];
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_EMPTY) {
            if (onEmptyListener != null) {
                onEmptyListener.setEmptyView(holder, emptyImgRes, emptyText);
            } else {
                // Matches createDefaultEmptyView: the image is child 0 and the text is child 1.
                ViewGroup group = (ViewGroup) holder.itemView;
                ((ImageView) group.getChildAt(0)).setImageResource(emptyImgRes);
                ((TextView) group.getChildAt(1)).setText(emptyText);
            }
            return;
        }
        // Data is bound before listeners are registered; both run on every bind, so a recycled row
        // gets the same listener set again.
        setItemViewData(holder, dataList.get(position), holder.getItemViewType());
        setItemViewListener(holder);
    }

    /** Centred image over a text, filling the list, for adapters without an {@link OnEmptyListener}. */
    private static View createDefaultEmptyView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // RecyclerView.LayoutParams with MATCH_PARENT make the placeholder fill the list instead
        // of wrapping its content.
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(new ImageView(context));
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        return layout;
    }
}
