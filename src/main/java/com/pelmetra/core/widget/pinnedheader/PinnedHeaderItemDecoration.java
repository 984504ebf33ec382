/*
 * Finds the nearest header at or above the first visible child and keeps one view holder for it
 * outside the list. That header is drawn over the top of the list after the children. The holder
 * is rebound and remeasured only when the header position changes. Any adapter data change, a new
 * adapter or a new view type clears headerPosition to force that. When the next header's top comes
 * within the header's height, the drawn header moves up by the overlap, so it looks pushed off.
 */
package com.pelmetra.core.widget.pinnedheader;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the section at the top of a vertical list over the list, pushed up by the
 * next header as it arrives. Works with a {@link PinnedHeaderAdapter}.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The adapter creates this holder, but it is never attached to the RecyclerView; it is only
     * drawn onto the canvas.
     */
    private RecyclerView.ViewHolder headerHolder;
    /**
     * Adapter position the holder is bound to, or NO_POSITION when it must be rebound on the next
     * draw.
     */
    private int headerPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter<?> observedAdapter;
    /**
     * Every kind of data change resets the bound position, because the header at that index may
     * have new content or a new place.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }
    };

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();
        // Moves the observer to the current adapter when the list's adapter is swapped, so the old
        // adapter's changes stop resetting this state.
        if (observedAdapter != parent.getAdapter()) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            observedAdapter = parent.getAdapter();
            observedAdapter.registerAdapterDataObserver(dataObserver);
            headerPosition = RecyclerView.NO_POSITION;
        }
        // Walks back from the first visible child's position to the closest header; with headers
        // at 0 and 5 and position 7 first, 5 is pinned. A first child with position -1 ends the
        // walk at once, and nothing is drawn.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int pinned = first;
        while (pinned >= 0 && !adapter.isPinnedPosition(pinned)) {
            pinned--;
        }
        if (pinned < 0) {
            return;
        }
        int viewType = adapter.getItemViewType(pinned);
        // A holder of a different view type cannot show this header, so a new one is created, and
        // it still needs binding.
        if (headerHolder == null || headerHolder.getItemViewType() != viewType) {
            headerHolder = adapter.createViewHolder(parent, viewType);
            headerPosition = RecyclerView.NO_POSITION;
        }
        View header = headerHolder.itemView;
        if (headerPosition != pinned) {
            adapter.bindViewHolder(headerHolder, pinned);
            headerPosition = pinned;
            // Width is fixed to the list's inner width. Height is exact for a positive fixed
            // layout height, and otherwise as tall as the header asks.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            // Laid out at 0,0 in its own coordinates; its place over the list comes from the
            // canvas translation below.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        int offset = 0;
        // Starts at the second child and stops at the first header below the top one. For example,
        // a header height of 40 and a next-header top of 25 give offset -15, which lifts the drawn
        // header by 15px.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.isPinnedPosition(position)) {
                if (child.getTop() < header.getHeight()) {
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        // Save and restore keep the translation from reaching later drawing on the same canvas.
        int save = c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restoreToCount(save);
    }
}
