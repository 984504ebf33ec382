/*
 * Row of tabs tied to a ViewPager2. setTabData rebuilds one equal-width TextView per title, and a
 * page-change callback keeps the highlight on the current page. When a pager is bound, a tap pages
 * through it and the highlight changes via onPageSelected; with no pager, the tap highlights the
 * tab directly. setTabData and bindViewPager work in either order, since each ends by highlighting
 * the pager's current page.
 */
package com.pelmetra.guagua.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Equal-width text tabs over a ViewPager2: a tap pages to its tab, and the tab of the shown page
 * is bold and dark.
 */
public class WalletTabView extends LinearLayout {

    /**
     * Null until bindViewPager is called, and it decides whether a tap pages or only highlights.
     */
    private ViewPager2 viewPager;

    public WalletTabView(Context context) {
        this(context, null);
    }

    public WalletTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                } else {
                    select(index);
                }
            });
            // A width of 0 with weight 1 splits the row equally among all tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    public void bindViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    /**
     * Tabs are matched to pages by child index, so there must be one TextView child per page. A
     * position beyond the tab count leaves every tab unhighlighted.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(Color.parseColor(selected ? "#272729" : "#B9BABB"));
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
