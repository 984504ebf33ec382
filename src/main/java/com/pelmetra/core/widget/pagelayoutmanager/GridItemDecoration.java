/*
 * Insets every item by half the spacing on all four sides, so two neighbours end up one full
 * spacing apart while items at the list edge get only half. Integer division drops an odd pixel:
 * spacing 9 gives 4 per side and 8 between neighbours.
 */
package com.pelmetra.core.widget.pagelayoutmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Half the spacing (px) around every item, so neighbouring items are spacing apart. */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
