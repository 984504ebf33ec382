/*
 * Lists IMultiItem rows, each of which names its own layout and binds itself, and fires
 * OnLoadMoreListener when the last row is bound. The loading flag keeps one request per page: it
 * is set when the listener fires and cleared by setData, addData, loadCompleted and
 * openAutoLoadMore. autoLoadMore starts false, so paging only begins after openAutoLoadMore(true).
 */
package com.pelmetra.guagua.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.multiitem.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over {@link IMultiItem} rows that asks for the next page when its last row is shown,
 * while auto load-more is open. {@link #loadCompleted()} closes it (no more pages); a page that
 * arrived reopens it with {@link #openAutoLoadMore}.
 */
public class SwiRcyAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<IMultiItem> data = new ArrayList<>();
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Off until openAutoLoadMore(true); loadCompleted turns it off again.
     */
    private boolean autoLoadMore;
    /**
     * True between firing onLoadMore and the next data or state call; while it is true, binding
     * the last row again does not send a second request.
     */
    private boolean loading;

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setData(List<IMultiItem> items) {
        data.clear();
        data.addAll(items);
        loading = false;
        notifyDataSetChanged();
    }

    public void addData(List<IMultiItem> items) {
        int start = data.size();
        data.addAll(items);
        loading = false;
        // Only the new range is announced, e.g. 20 rows plus 10 new ones gives
        // notifyItemRangeInserted(20, 10), so rows already shown are not rebound.
        notifyItemRangeInserted(start, items.size());
    }

    public IMultiItem getData(int position) {
        return data.get(position);
    }

    /** Stops asking for more pages. */
    public void loadCompleted() {
        autoLoadMore = false;
        loading = false;
    }

    public void openAutoLoadMore(boolean open) {
        autoLoadMore = open;
        loading = false;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource doubles as the view type, so onCreateViewHolder can inflate it
        // directly, and rows that share a layout share recycled holders.
        return data.get(position).getLayoutRes();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        data.get(position).convert(holder);
        // With 10 rows this fires when row 9 is bound, once per page, and only if a listener is
        // set.
        if (position == data.size() - 1 && autoLoadMore && !loading && onLoadMoreListener != null) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only here, from the layout manager present when the adapter
        // is attached.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int span = data.get(position).getSpanSize();
                    // A span of 0 or less is treated as 1, so each row is at least one column
                    // wide.
                    return span > 0 ? span : 1;
                }
            });
        }
    }
}
