/*
 * Gives each cell left and right insets that add up to columnSpacing between neighbouring cells
 * and to zero at the outer edges, plus a top inset of rowSpacing on every row after the first; the
 * dp values are turned into pixels once, in the constructor.
 */
package com.ralrano.recyclerviewadapter.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid with spanCount columns: rowSpacing dp between rows and
 * columnSpacing dp between columns, none at the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceItemDecoration(Context context, int spanCount, int rowSpacing, int columnSpacing) {
        float density = context.getResources().getDisplayMetrics().density;
        this.spanCount = spanCount;
        // Rounds dp to the nearest pixel, e.g. 10 dp at density 2.75 gives (int) 28.0 = 28.
        this.rowSpacing = (int) (rowSpacing * density + 0.5f);
        this.columnSpacing = (int) (columnSpacing * density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows with no adapter position, such as one being removed, keep zero offsets.
        if (position < 0) {
            return;
        }
        // Column from the position, which holds when each item takes one span. E.g. spanCount 3,
        // columnSpacing 30: column 0 gets left 0 and right 20, column 1 gets 10 and 10, column 2
        // gets 20 and 0, so each gap is 30.
        int column = position % spanCount;
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
