package com.pelmetra.core.widget.pagelayoutmanager;

import android.content.Context;

import com.pelmetra.core.widget.TryLinearLayoutManager;

/** The list layout manager that skips a layout pass instead of crashing on inconsistent data. */
public class WrapLinearLayoutManager extends TryLinearLayoutManager {

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
