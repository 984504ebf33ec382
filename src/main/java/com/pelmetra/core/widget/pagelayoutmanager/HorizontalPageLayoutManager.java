/*
 * Places items in a grid of rows by columns per page, with pages side by side to the right, each
 * the width of the list minus its padding. The horizontal offset offsetX is the only scroll state.
 * scrollHorizontallyBy clamps it between 0 and the start of the last page, and fill rebuilds the
 * visible cells on every layout and scroll pass. The scroll offset, extent and range methods all
 * report in the same pixels, one page width per page, which lets a paging helper snap page by
 * page.
 */
package com.pelmetra.core.widget.pagelayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, page after page to the right, each page as wide as
 * the RecyclerView. Paging on release is done by {@link PagingScrollHelper}.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    private final int rows;
    private final int columns;
    private int offsetX;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Ceiling division: 10 items with 2 rows and 3 columns gives (10 + 5) / 6 = 2 pages. Rows and
     * columns must both be positive, since their product is the divisor.
     */
    public int getTotalPageCount() {
        int perPage = rows * columns;
        return (getItemCount() + perPage - 1) / perPage;
    }

    /**
     * This is the offset at which the last page fills the view. It is 0 with one page or none, so
     * a single page cannot scroll.
     */
    private int maxOffset() {
        return Math.max(0, (getTotalPageCount() - 1) * pageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            return;
        }
        // Pulls the offset back after items are removed or the size changes, so the view cannot
        // stay past the new last page.
        offsetX = Math.min(offsetX, maxOffset());
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Detaches every attached view into scrap, then re-adds only the cells that show, taking
        // them back through the recycler.
        detachAndScrapAttachedViews(recycler);
        // Cell sizes use integer division, so remainder pixels stay empty at each page's right and
        // bottom; for example, a width of 1000 with 3 columns gives 333px cells.
        int itemWidth = pageWidth() / columns;
        int itemHeight = pageHeight() / rows;
        int perPage = rows * columns;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / perPage;
            int index = i % perPage;
            // Item i goes on page i / perPage, at column index % columns and row index / columns.
            // For example, with 2x3 pages item 7 is on page 1, column 1, row 0.
            int left = getPaddingLeft() + page * pageWidth() + (index % columns) * itemWidth - offsetX;
            int top = getPaddingTop() + (index / columns) * itemHeight;
            // Cells wholly left of 0, or starting at or past the view width, are not bound, so
            // only the one or two pages in view hold views.
            if (left + itemWidth <= 0 || left >= getWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            // The used-space arguments leave about one cell of room for measuring, and the layout
            // call then puts the child exactly into its cell.
            measureChildWithMargins(view, getWidth() - itemWidth, getHeight() - itemHeight);
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps to [0, maxOffset] and returns only the distance actually moved, so RecyclerView
        // sees the edge. For example, offsetX 900 with maxOffset 1000 and dx 300 consumes 100.
        int target = Math.max(0, Math.min(maxOffset(), offsetX + dx));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    /**
     * Extent is one page and range covers all pages, so offset divided by extent gives the current
     * page index.
     */
    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getTotalPageCount() * pageWidth();
    }
}
