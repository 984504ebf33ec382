/*
 * A LinearLayoutManager, never reversed, whose vertical scrolling can be turned off at run time by
 * a flag; with the flag on it scrolls just as its parent does.
 */
package com.pelmetra.core.widget.pagelayoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** LinearLayoutManager whose vertical scrolling can be switched off. */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean mCanVerticalScroll = true;

    public ScrollLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setmCanVerticalScroll(boolean canVerticalScroll) {
        mCanVerticalScroll = canVerticalScroll;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so turning the flag on never makes a horizontal list scroll vertically.
        return mCanVerticalScroll && super.canScrollVertically();
    }
}
