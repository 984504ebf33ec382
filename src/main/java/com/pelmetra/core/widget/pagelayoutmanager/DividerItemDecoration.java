/*
 * Reserves a gap after each child of a linear list and paints a divider drawable into it: below
 * each item in a vertical list, to its right otherwise. The drawable comes from the theme's
 * android.R.attr.listDivider or from a drawable resource. getItemOffsets sizes the gap from the
 * drawable's intrinsic height or width, and onDraw fills that same gap, so both must use the same
 * side. A null drawable makes both methods do nothing.
 */
package com.pelmetra.core.widget.pagelayoutmanager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable between the items of a linear list: the given drawable, or the theme's
 * list divider.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Only one attribute is requested, so index 0 is listDivider. recycle hands the array back
        // and must come after the read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        this.orientation = orientation;
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // With no drawable no space is reserved, which matches onDraw drawing nothing.
        if (divider == null) {
            return;
        }
        // Any orientation other than VERTICAL is treated as horizontal. Every child, the last one
        // included, gets the gap; for example, a drawable of intrinsic height 2 adds 2px under
        // each row.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Only attached children get a divider. The bounds come from each child's layout edges, so
        // the strip lands exactly in the space getItemOffsets reserved.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + divider.getIntrinsicHeight());
            } else {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
            }
            divider.draw(c);
        }
    }
}
