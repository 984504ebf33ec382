/*
 * Adds a coloured gap of a fixed pixel size after every item except the last adapter item: below
 * it in a vertical list, to its right otherwise. The gap is painted with a Paint set to the
 * resource colour. getItemOffsets and onDraw apply the same skip test on adapter positions, so the
 * last item gets neither space nor colour.
 */
package com.pelmetra.core.widget.pagelayoutmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** A divider of size px in colorRes after every item but the last, along the list's orientation. */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public ListItemDecoration(Context context, int orientation, int size, int colorRes) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Views that report NO_POSITION get no gap. The last item is found by comparing with
        // state.getItemCount(); with 5 items, only position 4 is skipped.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        // Any orientation other than VERTICAL counts as horizontal. Only one side is set, and the
        // other sides keep the zero that outRect arrives with.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            // Fills the exact strip reserved in getItemOffsets, from each child's layout edge
            // outward by size px.
            if (orientation == RecyclerView.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
